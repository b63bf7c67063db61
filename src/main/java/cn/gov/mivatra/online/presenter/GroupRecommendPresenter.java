/*
 * Presenter contract with one recommendation request taking string parameters.
 */
package cn.gov.mivatra.online.presenter;

import java.util.HashMap;

public interface GroupRecommendPresenter {
    void getRecommend(HashMap<String,String> params);
}
