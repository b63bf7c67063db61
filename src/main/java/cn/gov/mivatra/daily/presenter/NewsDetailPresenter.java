package cn.gov.mivatra.daily.presenter;

import java.util.HashMap;

/**
 * @file   NewsDetailPresenter.java
 */
public interface NewsDetailPresenter {
    /**
     * 加载详情
     * @param map
     */
    void loadNewsDetail(HashMap<String, String> map);

    /**
     * 详情页接口，加载详情页相关的推荐
     * @param map
     */
    void loadDetailRecommend(HashMap<String, String> map);
}
