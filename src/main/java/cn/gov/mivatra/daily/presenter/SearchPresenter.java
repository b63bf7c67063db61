package cn.gov.mivatra.daily.presenter;

import java.util.HashMap;

/**
 * @file   SearchPresenter.java
 */
public interface SearchPresenter {

    /**
     * 搜索新闻
     * @param stringStringHashMap
     * @param state
     */
    void searchForNews(HashMap<String, String> stringStringHashMap, boolean state);
}
