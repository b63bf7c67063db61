/*
 * One search operation taking string parameters and a listener type nested in
 * GroupSearchModelImpl.
 */
package cn.gov.mivatra.online.model.modelInterface;

import cn.gov.mivatra.online.model.impl.GroupSearchModelImpl;

import java.util.HashMap;

public interface GroupSearchModel {
    void search(HashMap<String,String> params, GroupSearchModelImpl.OnSearchListener listener);
}
