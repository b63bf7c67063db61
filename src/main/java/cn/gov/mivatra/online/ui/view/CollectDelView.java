/*
 * Callbacks reporting that a collect deletion succeeded, or failed with a message.
 */
package cn.gov.mivatra.online.ui.view;

public interface CollectDelView {
    void delSuc();
    void delFail(String errorMsg);
}
