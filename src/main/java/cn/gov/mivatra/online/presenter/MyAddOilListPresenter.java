/*
 * List request taking a string parameter map and a refresh flag.
 */
package cn.gov.mivatra.online.presenter;

import java.util.HashMap;

public interface MyAddOilListPresenter {
    void getMyAddOilList(HashMap<String, String> paramsMap, boolean isRefresh);
}
