/*
 * Check request plus an operate request whose doOrCancel boolean is passed alongside the
 * parameters.
 */
package cn.gov.mivatra.online.presenter;

import java.util.HashMap;

public interface CarePresenter {
    void check(HashMap<String,String> params);
    void operate(HashMap<String,String> params, boolean doOrCancel);
}
