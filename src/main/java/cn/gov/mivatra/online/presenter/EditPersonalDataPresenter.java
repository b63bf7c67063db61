/*
 * Presenter contract with one personal-data edit request taking a string parameter map.
 */
package cn.gov.mivatra.online.presenter;

import java.util.HashMap;

public interface EditPersonalDataPresenter {
    void editPersonalData(HashMap<String, String> paramsMap);
}
