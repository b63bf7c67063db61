/*
 * Presenter contract with one course check request taking string parameters.
 */
package cn.gov.mivatra.online.presenter;

import java.util.HashMap;

public interface CheckCoursePresenter {
    void check(HashMap<String,String> paramsMap);
}
