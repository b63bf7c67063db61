package cn.gov.mivatra.daily.presenter;

import java.util.HashMap;

/**
 * @file   SubmitCommentPresenter.java
 */
public interface SubmitCommentPresenter {

    /**
     * 评论提交
     * @param map
     */
    void submitComment(HashMap<String,String> map);
}
