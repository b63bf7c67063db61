/*
 * Presenter contract with one login request taking string parameters.
 */
package cn.gov.mivatra.online.presenter;

import java.util.HashMap;

public interface DefenseLoginPresenter {
    void login(HashMap<String,String> params);
}
