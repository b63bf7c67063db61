package cn.gov.mivatra.daily.presenter;

import java.util.HashMap;

/**
 * @file   NewsListPresenter.java
 */
public interface NewsListPresenter {

    /**
     * 加载新闻列表
     * @param stringStringHashMap
     * @param state
     */
    public abstract void loadNews(HashMap<String,String> stringStringHashMap,boolean state);
}
