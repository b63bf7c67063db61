/*
 * Presenter contract with one send request taking string parameters.
 */
package cn.gov.mivatra.online.presenter;

import java.util.HashMap;

public interface PublishPresenter {
    void send(HashMap<String, String> params);
}
