/*
 * Callbacks receiving a list of MissionShow items, or an error message.
 */
package cn.gov.mivatra.online.ui.view;

import cn.gov.mivatra.online.bean.MissionShow;

import java.util.ArrayList;

public interface MissionShowView {
    void showShows(ArrayList<MissionShow> shows);
    void showShowsErrorMsg(String msg);
}
