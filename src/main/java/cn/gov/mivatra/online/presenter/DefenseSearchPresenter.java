/*
 * Search loading from string parameters, with a refresh flag.
 */
package cn.gov.mivatra.online.presenter;

import java.util.HashMap;

public interface DefenseSearchPresenter {
    void loadSearchSomething(HashMap<String,String> params, boolean isRefresh);
}
