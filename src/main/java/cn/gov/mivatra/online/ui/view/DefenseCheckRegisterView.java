/*
 * Callbacks for a registration check, where both outcomes carry a message string.
 */
package cn.gov.mivatra.online.ui.view;

public interface DefenseCheckRegisterView {
    void hasBeenRegistered(String msg);
    void notRegistered(String msg);
}
