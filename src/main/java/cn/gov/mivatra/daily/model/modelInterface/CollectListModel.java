/*
 * Declares fetching the collect list from request parameters, with CollectListModelImpl's
 * CollectListLoadListener.
 */
package cn.gov.mivatra.daily.model.modelInterface;

import cn.gov.mivatra.daily.model.impl.CollectListModelImpl;

import java.util.HashMap;

public interface CollectListModel {
    void getCollectList(HashMap<String, String> parms, CollectListModelImpl.CollectListLoadListener listener);
}
