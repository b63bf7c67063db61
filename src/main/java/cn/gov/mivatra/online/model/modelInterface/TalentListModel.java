/*
 * Talent-list fetch taking a refresh flag, a string parameter map and a listener nested in
 * TalentListModelImpl.
 */
package cn.gov.mivatra.online.model.modelInterface;

import cn.gov.mivatra.online.model.impl.TalentListModelImpl;

import java.util.HashMap;

/**
 * 人才推荐列表model接口
 */

public interface TalentListModel {
    void getTalentList(boolean isRefresh, HashMap<String, String> paramsMap, TalentListModelImpl.OnGetTalentListListener listener);
}
