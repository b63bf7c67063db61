package cn.gov.mivatra.daily.presenter;

import java.util.HashMap;

/**
 * @file   ReCommentListPresenter.java
 */
public interface ReCommentListPresenter {

    /**
     * 加载回复评论列表
     * @param stringStringHashMap
     * @param state
     */
    void loadReCommentList(HashMap<String,String> stringStringHashMap, boolean state);
}
