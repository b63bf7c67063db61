/*
 * Presenter contract with one get request taking string parameters.
 */
package cn.gov.mivatra.online.presenter;

import java.util.HashMap;

public interface SqlCollectedPresenter {
    void get(HashMap<String,String> params);
}
