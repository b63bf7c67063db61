package cn.gov.mivatra.daily.presenter;

import java.util.HashMap;

/**
 * @file   DetailRecommendPresenter.java
 */
public interface DetailRecommendPresenter {

    /**
     * 详情页接口，加载详情页相关的推荐
     * @param map
     */
    void loadDetailRecommend(HashMap<String,String> map);
}
