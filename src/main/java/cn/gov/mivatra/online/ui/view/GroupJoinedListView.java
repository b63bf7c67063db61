/*
 * Callbacks receiving one GroupJoined object to show, or an error message.
 */
package cn.gov.mivatra.online.ui.view;

import cn.gov.mivatra.online.bean.GroupJoined;

public interface GroupJoinedListView {
    void showGroups(GroupJoined data);
    void showError(String errorMsg);
}
