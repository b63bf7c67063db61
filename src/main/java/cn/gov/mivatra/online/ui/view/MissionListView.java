/*
 * Callbacks receiving a Missions object to show, or an error message.
 */
package cn.gov.mivatra.online.ui.view;

import cn.gov.mivatra.online.bean.Missions;

public interface MissionListView {
    void showMissions(Missions data);
    void showErrorMsg(String msg);
}
