/*
 * Callbacks receiving one ArticleDetailBean to show, or an error message on failure.
 */
package cn.gov.mivatra.online.ui.view;

import cn.gov.mivatra.online.bean.ArticleDetailBean;

public interface ArticleDetailView {
    void showArticleDetailContent(ArticleDetailBean bean);
    void showArticleDetailError(String errorMsg);
}
