/*
 * Declares the article-list fetch. Along with params and listener it takes a flag telling whether
 * this is the first load.
 */
package cn.gov.mivatra.online.model.modelInterface;

import cn.gov.mivatra.online.model.impl.ArticleListModelImpl;

import java.util.HashMap;

public interface ArticleListModel {
    void getArticles(HashMap<String, String> params, boolean firstLoad, ArticleListModelImpl.OnArticleListListener listener);
}
