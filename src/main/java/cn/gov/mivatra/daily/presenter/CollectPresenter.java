package cn.gov.mivatra.daily.presenter;

import java.util.HashMap;

/**
 * @file   CollectPresenter.java
 */
public interface CollectPresenter {

    /**
     * 文章收藏和取消收藏
     * @param stringStringHashMap
     * @param state
     */
    void collect(HashMap<String,String> stringStringHashMap,boolean state);
}
