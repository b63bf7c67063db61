/*
 * Presenter contract with one password-change request taking string parameters.
 */
package cn.gov.mivatra.online.presenter;

import java.util.HashMap;

public interface ChangePwdPresenter {
    void doChangePwd(HashMap<String,String> params);
}
