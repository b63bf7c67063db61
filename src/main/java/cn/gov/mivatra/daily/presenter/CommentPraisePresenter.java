package cn.gov.mivatra.daily.presenter;

import java.util.HashMap;

/**
 * @file   CommentPraisePresenter.java
 */
public interface CommentPraisePresenter {

    /**
     * 点赞请求
     * @param stringStringHashMap
     */
    void uploadCommentPraise(HashMap<String,String> stringStringHashMap);
}
