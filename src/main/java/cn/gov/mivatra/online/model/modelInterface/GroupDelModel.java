/*
 * Declares a delete request that takes params and reports through OnGroupDelListener.
 */
package cn.gov.mivatra.online.model.modelInterface;

import cn.gov.mivatra.online.model.impl.GroupDelModelImpl;

import java.util.HashMap;

public interface GroupDelModel {
    void del(HashMap<String, String> params, GroupDelModelImpl.OnGroupDelListener listener);
}
