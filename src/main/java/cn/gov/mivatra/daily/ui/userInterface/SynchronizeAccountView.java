/*
 * Account-binding outcome: a success method with no arguments, or a failure with a message string.
 */
package cn.gov.mivatra.daily.ui.userInterface;

/**
 * 绑定账号提示信息
 */

public interface SynchronizeAccountView {
    void SynchronizeAccountSuccess();
    void SynchronizeAccountFailure(String msg);
}
