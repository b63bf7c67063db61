/*
 * Presenter contract with one request changing all personal data from string parameters.
 */
package cn.gov.mivatra.online.presenter;

import java.util.HashMap;

public interface EditAllPersonalDataPresenter {
    void changeAllPersonalData(HashMap<String,String> params);
}
