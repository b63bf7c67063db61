/*
 * Delivers either the signature string that was obtained or a failure message.
 */
package cn.gov.mivatra.daily.ui.userInterface;

public interface SignatureView {
    void getSignatureSuccess(String signature);
    void getSignatureFailure(String msg);
}
