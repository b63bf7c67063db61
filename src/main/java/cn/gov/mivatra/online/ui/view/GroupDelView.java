/*
 * Callbacks reporting that a group deletion succeeded, or failed with a message.
 */
package cn.gov.mivatra.online.ui.view;

public interface GroupDelView {
    void OnDelSuc();

    void OnDelFailed(String errorMsg);
}
