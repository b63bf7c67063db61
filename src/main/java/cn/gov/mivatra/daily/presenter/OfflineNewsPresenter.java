package cn.gov.mivatra.daily.presenter;

import java.util.HashMap;

/**
 * @file   OfflineNewsPresenter.java
 */
public interface OfflineNewsPresenter {
    /**
     * 加载离线新闻列表
     * @param stringStringHashMap
     * @param state
     */
    void loadOfflineNews(HashMap<String,String> stringStringHashMap,boolean state);
}
