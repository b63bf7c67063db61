/*
 * Separate success callbacks for collecting and for cancelling a collect, with one failure
 * callback for either.
 */
package cn.gov.mivatra.online.ui.view;

public interface DoOrCancelCollectView {
    void doCollectSuccessView();
    void cancelCollectSuccessView();
    void doOrCancelCollectFailedView(String errorMsg);
}
