/*
 * List request taking an isProblem flag and a string parameter map.
 */
package cn.gov.mivatra.online.presenter;

import java.util.HashMap;

public interface MissionShowListPresenter {
    void getList(boolean isProblem, HashMap<String, String> paramsMap);
}
