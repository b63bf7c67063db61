/*
 * Callbacks reporting that a verification code was submitted, or failed with a message.
 */
package cn.gov.mivatra.online.ui.view;

public interface DefenseVerificationCodeView {
    void codeSubmitted();
    void codeFailure(String msg);
}
