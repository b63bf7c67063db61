/*
 * Contract for fetching a list from string parameters, with a listener type nested in
 * MissionListModelImpl.
 */
package cn.gov.mivatra.online.model.modelInterface;

import cn.gov.mivatra.online.model.impl.MissionListModelImpl;

import java.util.HashMap;

/**
 * 我的试题列表Model接口
 */

public interface MissionListModel {
    void getList(HashMap<String,String> params, MissionListModelImpl.OnMissionListListener listener);
}
