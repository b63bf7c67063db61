/*
 * Callbacks for a personal data change: success passes an int type, and failure passes a message.
 */
package cn.gov.mivatra.online.ui.view;

public interface EditAllPersonalDataView {
    void allPersonalDataChangeSuccess(int type);
    void allPersonalDataChangeFailed(String msg);
}
