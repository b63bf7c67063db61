/*
 * Declares adding a collect entry from request parameters, with the addCollectCallListener from
 * CollectAddModelImpl.
 */
package cn.gov.mivatra.daily.model.modelInterface;

import cn.gov.mivatra.daily.model.impl.CollectAddModelImpl;

import java.util.HashMap;

public interface CollectAddModel {
    void addCollect(HashMap<String, String> parms, CollectAddModelImpl.addCollectCallListener listener);
}
