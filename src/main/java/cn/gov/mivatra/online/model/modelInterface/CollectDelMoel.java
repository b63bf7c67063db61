/*
 * Declares a delete request that takes params and reports via OnCollectDelListener.
 */
package cn.gov.mivatra.online.model.modelInterface;

import cn.gov.mivatra.online.model.impl.CollectDelMoelImpl;

import java.util.HashMap;

public interface CollectDelMoel {
    void del(HashMap<String, String> params, CollectDelMoelImpl.OnCollectDelListener listener);
}
