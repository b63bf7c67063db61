/*
 * List request taking string parameters plus two booleans, the info-list and refresh flags.
 */
package cn.gov.mivatra.online.presenter;

import java.util.HashMap;

public interface ArticleListPresenter {
    void getList(HashMap<String,String> params,boolean isInfoList,boolean isRefresh);
}
