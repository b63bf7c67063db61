/*
 * Two requests, upLoadCode and register, each taking string parameters.
 */
package cn.gov.mivatra.online.presenter;

import java.util.HashMap;

public interface DefenseRegisterPresenter {
    void upLoadCode(HashMap<String,String> params);
    void register(HashMap<String,String> params);
}
