/*
 * Verification-code outcome: codeSubmitted with no data, or codeFailure with a message.
 */
package cn.gov.mivatra.daily.ui.userInterface;

/**
 * 手机验证码的提示信息
 */

public interface VerificationCodeView {
    void codeSubmitted();

    void codeFailure(String msg);
}
