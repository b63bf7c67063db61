/*
 * Presenter contract with one phone-change request taking string parameters.
 */
package cn.gov.mivatra.online.presenter;

import java.util.HashMap;

public interface ChangePhonePresenter {
    void doChangePhone(HashMap<String,String> params);
}
