/*
 * List request taking an integer flag and a string parameter map.
 */
package cn.gov.mivatra.online.presenter;

import java.util.HashMap;

public interface ClassPresenter {
    void getList(int flag,HashMap<String,String> paramsMap);
}
