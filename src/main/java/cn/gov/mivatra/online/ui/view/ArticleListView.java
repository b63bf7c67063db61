/*
 * Separate callbacks deliver ArticleBean lists for a refresh and for loading more, plus one
 * callback for an error message.
 */
package cn.gov.mivatra.online.ui.view;

import cn.gov.mivatra.online.bean.ArticleBean;

import java.util.ArrayList;

public interface ArticleListView {
    void refreshArticleList(ArrayList<ArticleBean> data);
    void loadMoreArticleList(ArrayList<ArticleBean> data);
    void showErrorMsg(String errorMsg);
}
