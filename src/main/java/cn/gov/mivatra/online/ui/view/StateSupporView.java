/*
 * Support and unsupport each get a success callback, a has-or-not-has callback, and a failure
 * callback.
 */
package cn.gov.mivatra.online.ui.view;

public interface StateSupporView {
    void supportSuc();
    void hasSupport();
    void supportFail(String errorMsg);
    void unsupportSuc();
    void nothasSupport();
    void unsupportFail(String errorMsg);
}
