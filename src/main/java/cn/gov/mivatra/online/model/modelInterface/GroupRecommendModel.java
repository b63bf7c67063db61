/*
 * One search operation taking string parameters and a listener type nested in
 * GroupRecommendModelImpl.
 */
package cn.gov.mivatra.online.model.modelInterface;

import cn.gov.mivatra.online.model.impl.GroupRecommendModelImpl;

import java.util.HashMap;

public interface GroupRecommendModel {
    void search(HashMap<String,String> params, GroupRecommendModelImpl.OnSearchListener listener);
}
