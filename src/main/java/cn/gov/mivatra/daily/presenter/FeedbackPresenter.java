package cn.gov.mivatra.daily.presenter;

import java.util.HashMap;

/**
 * @file   FeedbackPresenter.java
 */
public interface FeedbackPresenter {

    /**
     * 提交反馈
     * @param stringStringHashMap
     */
    void uploadFeedback(HashMap<String, String> stringStringHashMap);
}
