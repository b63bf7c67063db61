/*
 * Callbacks for care add or cancel success, a boolean care-check result, and a failure message for
 * each kind.
 */
package cn.gov.mivatra.online.ui.view;

public interface CareOptView {
    void optCareAddSuccess();
    void optCareCancelSuccess();
    void optCareFailed(String msg);
    void onCareCheckSuccess(boolean isCared);
    void onCareCheckFailed(String msg);
}
