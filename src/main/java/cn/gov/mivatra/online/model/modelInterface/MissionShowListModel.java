/*
 * List fetch taking a refresh flag, string parameters and a listener type nested in
 * MissionShowListModelImpl.
 */
package cn.gov.mivatra.online.model.modelInterface;

import cn.gov.mivatra.online.model.impl.MissionShowListModelImpl;

import java.util.HashMap;

/**
 * 测试列表Model接口
 */

public interface MissionShowListModel {
    void getList(boolean isRefresh, HashMap<String, String> params, MissionShowListModelImpl.OnMissionShowListListener listener);
}
