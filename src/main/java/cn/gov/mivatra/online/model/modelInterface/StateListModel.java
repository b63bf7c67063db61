/*
 * List fetch taking string parameters, an integer start value and a listener nested in
 * StateListModelImpl.
 */
package cn.gov.mivatra.online.model.modelInterface;

import cn.gov.mivatra.online.model.impl.StateListModelImpl;

import java.util.HashMap;

public interface StateListModel {
    void getStateList(HashMap<String, String> params, int start, StateListModelImpl.OnStateListListener listener);
}
