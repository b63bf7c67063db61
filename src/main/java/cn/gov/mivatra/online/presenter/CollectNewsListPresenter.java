/*
 * Collected-news list loading from string parameters, with a refresh flag.
 */
package cn.gov.mivatra.online.presenter;

import java.util.HashMap;

public interface CollectNewsListPresenter {
    void loadCollectNewsList(HashMap<String,String> params,boolean isRefresh);
}
