/*
 * Declares the article-detail fetch, which takes request params and a listener type nested in its
 * implementation.
 */
package cn.gov.mivatra.online.model.modelInterface;

import cn.gov.mivatra.online.model.impl.ArticleDetailModelImpl;

import java.util.HashMap;

public interface ArticleDetailModel {
    void getArticleDetail(HashMap<String, String> params, ArticleDetailModelImpl.OnGetArticleDetailListener listener);
}
