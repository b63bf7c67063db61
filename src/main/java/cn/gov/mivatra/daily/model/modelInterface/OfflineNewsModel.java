/*
 * Declares loading offline news from request parameters, with OfflineNewsModelImpl's
 * onLoadOfflineNewsListener.
 */
package cn.gov.mivatra.daily.model.modelInterface;

import cn.gov.mivatra.daily.model.impl.OfflineNewsModelImpl;

import java.util.HashMap;

public interface OfflineNewsModel {
    void loadOfflineNews(HashMap<String, String> parms, OfflineNewsModelImpl.onLoadOfflineNewsListener listener);
}
