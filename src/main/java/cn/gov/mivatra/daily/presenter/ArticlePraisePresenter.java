package cn.gov.mivatra.daily.presenter;

import java.util.HashMap;

/**
 * @file   ArticlePraisePresenter.java
 */
public interface ArticlePraisePresenter {

    /**
     * 点赞请求
     * @param stringStringHashMap
     */
    void uploadArticlePraise(HashMap<String,String> stringStringHashMap);
}
