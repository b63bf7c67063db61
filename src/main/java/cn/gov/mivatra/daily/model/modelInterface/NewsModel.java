/*
 * Declares news loading; its listener type is nested in the NewsListModel class, not an Impl
 * class.
 */
package cn.gov.mivatra.daily.model.modelInterface;

import cn.gov.mivatra.daily.model.impl.NewsListModel;

import java.util.HashMap;

public interface NewsModel {
    void loadNews(HashMap<String, String> parms,NewsListModel.OnLoadNewsListListener listener);
}
