/*
 * Presenter contract loading a class schedule list from a string parameter map.
 */
package cn.gov.mivatra.online.presenter;

import java.util.HashMap;

public interface MyClassSchedulePresenter {
    void loadMyClassScheduleList(HashMap<String, String> paramsMap);
}
