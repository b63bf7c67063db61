/*
 * Success and failure callbacks for a password change; only the failure carries a message.
 */
package cn.gov.mivatra.daily.ui.userInterface;

public interface ChangePasswordView {
    void changeSuccess();

    void changeFailed(String msg);
}
