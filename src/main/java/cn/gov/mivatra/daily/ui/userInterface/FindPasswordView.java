/*
 * Success and failure callbacks for finding a password; only the failure carries a message.
 */
package cn.gov.mivatra.daily.ui.userInterface;

public interface FindPasswordView {
    void findSuccess();

    void findFailed(String msg);
}
