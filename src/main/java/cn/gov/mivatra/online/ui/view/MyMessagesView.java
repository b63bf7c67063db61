/*
 * Callbacks receiving two int counts, gone and total, or an error message.
 */
package cn.gov.mivatra.online.ui.view;

public interface MyMessagesView {
    void gotCount(int goneCount, int totalCount);
    void gotCountFail(String errorMsg);
}
