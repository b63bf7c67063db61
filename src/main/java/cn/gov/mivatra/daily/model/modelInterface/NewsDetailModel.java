/*
 * Declares loading a news detail from request parameters, with NewsDetailImpl's
 * OnLoadNewsDetailListener.
 */
package cn.gov.mivatra.daily.model.modelInterface;

import cn.gov.mivatra.daily.model.impl.NewsDetailImpl;

import java.util.HashMap;

public interface NewsDetailModel {
    void loadNewsDetail(HashMap<String, String> parms, NewsDetailImpl.OnLoadNewsDetailListener listener);
}
