/*
 * Declares removing a collect entry from request parameters, with the subtractCollectCallListener
 * nested in CollectSubtractModelImpl.
 */
package cn.gov.mivatra.daily.model.modelInterface;

import cn.gov.mivatra.daily.model.impl.CollectSubtractModelImpl;

import java.util.HashMap;

public interface CollectSubtractModel {
    void subtractCollect(HashMap<String, String> parms, CollectSubtractModelImpl.subtractCollectCallListener listener);
}
