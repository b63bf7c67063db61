/*
 * Presenter contract with one delete request taking string parameters.
 */
package cn.gov.mivatra.online.presenter;

import java.util.HashMap;

public interface ArticleDeletePresenter {
    void del(HashMap<String,String> params);
}
