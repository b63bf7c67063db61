/*
 * Callbacks reporting that an article deletion succeeded, or failed with a message.
 */
package cn.gov.mivatra.online.ui.view;

public interface ArticleDeleteView {
    void delSuc();
    void delFail(String errorMsg);
}
