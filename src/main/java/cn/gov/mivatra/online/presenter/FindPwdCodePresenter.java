/*
 * Presenter contract with one password-code request taking string parameters.
 */
package cn.gov.mivatra.online.presenter;

import java.util.HashMap;

public interface FindPwdCodePresenter {
    void doFindPwdCode(HashMap<String,String> params);
}
