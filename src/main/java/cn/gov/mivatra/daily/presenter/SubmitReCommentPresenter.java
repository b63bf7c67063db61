package cn.gov.mivatra.daily.presenter;

import java.util.HashMap;

/**
 * @file   SubmitReCommentPresenter.java
 */
public interface SubmitReCommentPresenter {

    /**
     * 回复评论接口
     * @param map
     */
    void submitReComment(HashMap<String,String> map);

}
