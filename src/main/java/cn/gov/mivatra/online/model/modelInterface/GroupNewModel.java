/*
 * One add operation taking string parameters and a listener type nested in GroupNewModelImpl.
 */
package cn.gov.mivatra.online.model.modelInterface;

import cn.gov.mivatra.online.model.impl.GroupNewModelImpl;

import java.util.HashMap;

public interface GroupNewModel {
    void add(HashMap<String,String> params, GroupNewModelImpl.OnAddListener onAddListener);
}
