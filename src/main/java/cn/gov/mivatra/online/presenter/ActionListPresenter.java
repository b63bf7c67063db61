/*
 * Presenter contract with one list request taking a string parameter map.
 */
package cn.gov.mivatra.online.presenter;

import java.util.HashMap;

public interface ActionListPresenter {
    void getList(HashMap<String,String> paramsMap);
}
