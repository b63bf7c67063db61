/*
 * Declares a news search from request parameters, with SearchModelImpl's OnLoadNewsListListener.
 */
package cn.gov.mivatra.daily.model.modelInterface;

import cn.gov.mivatra.daily.model.impl.SearchModelImpl;

import java.util.HashMap;

public interface SearchModel {
    void searchForNews(HashMap<String, String> parms,SearchModelImpl.OnLoadNewsListListener listener);
}
