/*
 * Presenter contract with one forgotten-password request taking string parameters.
 */
package cn.gov.mivatra.online.presenter;

import java.util.HashMap;

public interface FindForgetPwdPresenter {
    void doFindForgetPwd(HashMap<String,String> params);
}
