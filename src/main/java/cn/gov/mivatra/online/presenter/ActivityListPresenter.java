/*
 * Presenter contract with one list request taking a string parameter map.
 */
package cn.gov.mivatra.online.presenter;

import java.util.HashMap;

public interface ActivityListPresenter {
    void getList(HashMap<String,String> paramsMap);
}
