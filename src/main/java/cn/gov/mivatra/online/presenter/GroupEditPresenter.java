/*
 * Presenter contract with one update request taking string parameters.
 */
package cn.gov.mivatra.online.presenter;

import java.util.HashMap;

public interface GroupEditPresenter {
    void update(HashMap<String, String> params);
}
