/*
 * Two outcomes of a registration check; only notRegistered carries a message.
 */
package cn.gov.mivatra.daily.ui.userInterface;

public interface CheckRegisterView {
    void hasBeenRegistered();

    void notRegistered(String msg);
}
