/*
 * Presenter contract requesting article detail from string parameters, with no callback argument.
 */
package cn.gov.mivatra.online.presenter;

import java.util.HashMap;

public interface ArticleDetailPresenter {
    void getArticleDetailFromNet(HashMap<String,String> params);
}
