/*
 * Presenter contract with one receiver request taking string parameters.
 */
package cn.gov.mivatra.online.presenter;

import java.util.HashMap;

public interface DefenseReceiverPresenter {
    void receiver(HashMap<String, String> params);
}
