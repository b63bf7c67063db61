package cn.gov.mivatra.daily.presenter;

import java.util.HashMap;

/**
 * @file   CommentListPresenter.java
 */
public interface CommentListPresenter {

    /**
     * 加载评论列表
     * @param stringStringHashMap
     * @param state
     */
    void loadCommentList(HashMap<String,String> stringStringHashMap,boolean state);
}
