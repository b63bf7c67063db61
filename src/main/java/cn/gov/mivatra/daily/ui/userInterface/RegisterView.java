/*
 * Registration outcome: a success method with no arguments, or a failure with a message.
 */
package cn.gov.mivatra.daily.ui.userInterface;

public interface RegisterView {
    void registerSuccess();

    void registerFailure(String msg);
}
