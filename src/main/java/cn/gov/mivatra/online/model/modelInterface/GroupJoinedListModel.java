/*
 * Declares a joined-list fetch keyed by a single teamId string rather than a param map.
 */
package cn.gov.mivatra.online.model.modelInterface;

import cn.gov.mivatra.online.model.impl.GroupJoinedListModelImpl;

public interface GroupJoinedListModel {
    void getJoined(String teamId, GroupJoinedListModelImpl.OnGetJoinedListListener listener);
}
