/*
 * Presenter contract with one tripartite login request taking string parameters.
 */
package cn.gov.mivatra.online.presenter;

import java.util.HashMap;

public interface DefenseLoginTripartitePresenter {
    void doTripartiteLogin(HashMap<String,String> params);
}
