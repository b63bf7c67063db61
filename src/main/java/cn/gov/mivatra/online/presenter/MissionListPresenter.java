/*
 * Presenter contract with one list request taking string parameters.
 */
package cn.gov.mivatra.online.presenter;

import java.util.HashMap;

public interface MissionListPresenter {
    void getList(HashMap<String,String> params);
}
