/*
 * Presenter contract with one add request taking string parameters.
 */
package cn.gov.mivatra.online.presenter;

import java.util.HashMap;

public interface GroupNewPresenter {
    void add(HashMap<String,String> params);
}
