/*
 * Callbacks receiving recommended groups as a list of GroupJoined.GroupIdListBean items, or an
 * error message.
 */
package cn.gov.mivatra.online.ui.view;

import cn.gov.mivatra.online.bean.GroupJoined;

import java.util.ArrayList;

public interface GroupRecommendView {
    void onRecommendGroupSuc(ArrayList<GroupJoined.GroupIdListBean> data);
    void onRecommendGroupFailed(String errorMsg);
}
