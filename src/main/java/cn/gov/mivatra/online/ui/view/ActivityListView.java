/*
 * Callbacks receiving a list of ActivityBean items to show, or an error message.
 */
package cn.gov.mivatra.online.ui.view;

import cn.gov.mivatra.online.bean.ActivityBean;

import java.util.ArrayList;

public interface ActivityListView {
    void showActivities(ArrayList<ActivityBean> activities);
    void showErrorMsg(String msg);
}
