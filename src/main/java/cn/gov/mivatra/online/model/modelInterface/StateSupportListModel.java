/*
 * One getPicUrl operation taking string parameters and a listener type nested in
 * StateSupportListModelImpl.
 */
package cn.gov.mivatra.online.model.modelInterface;

import cn.gov.mivatra.online.model.impl.StateSupportListModelImpl;

import java.util.HashMap;

public interface StateSupportListModel {
    void getPicUrl(HashMap<String,String> params, StateSupportListModelImpl.OnStateSupportListener listener);
}
