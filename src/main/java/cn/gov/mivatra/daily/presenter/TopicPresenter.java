package cn.gov.mivatra.daily.presenter;

import java.util.HashMap;

/**
 * @file   TopicPresenter.java
 */
public interface TopicPresenter {

    /**
     * 获取新闻专题
     * @param map
     */
    void loadTopic(HashMap<String,String> map);
}
