/*
 * Declares article deletion, which takes request params and reports to the implementation's delete
 * listener.
 */
package cn.gov.mivatra.online.model.modelInterface;

import cn.gov.mivatra.online.model.impl.ArticleDeleteModelImpl;

import java.util.HashMap;

public interface ArticleDeleteModel {
    void delete(HashMap<String, String> params, ArticleDeleteModelImpl.OnArticleDelListener listener);
}
