/*
 * Declares loading detail recommendations from request parameters, with the
 * OnLoadDetailRecommendListener nested in DetailRecommendImpl.
 */
package cn.gov.mivatra.daily.model.modelInterface;

import cn.gov.mivatra.daily.model.impl.DetailRecommendImpl;

import java.util.HashMap;

public interface DetailRecommendModel {
    void loadDetailRecommend(HashMap<String, String> parms, DetailRecommendImpl.OnLoadDetailRecommendListener listener);
}
