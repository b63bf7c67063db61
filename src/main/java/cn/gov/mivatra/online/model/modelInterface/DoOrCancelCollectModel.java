/*
 * Declares one call for both directions: the collect flag chooses between doing and cancelling.
 */
package cn.gov.mivatra.online.model.modelInterface;

import cn.gov.mivatra.online.model.impl.DoOrCancelCollectModelImpl;

import java.util.HashMap;

public interface DoOrCancelCollectModel {
    void doOrCancelCollect(HashMap<String, String> params, boolean collect, DoOrCancelCollectModelImpl.DoOrCancelCollectListener listener);
}
