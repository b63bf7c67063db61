/*
 * Single method that receives the RecommendBean list to show as detail recommendations.
 */
package cn.gov.mivatra.daily.ui.userInterface;

import cn.gov.mivatra.daily.bean.RecommendBean;

import java.util.ArrayList;

public interface DetailRecommendView {
    void showDetailRecommend(ArrayList<RecommendBean> items);
}
