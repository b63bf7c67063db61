/*
 * Presenter contract with one tripartite registration request taking string parameters.
 */
package cn.gov.mivatra.online.presenter;

import java.util.HashMap;

public interface DefenseRegisterTripartitePresenter {
    void doRegisterTripartite(HashMap<String, String> params);
}
