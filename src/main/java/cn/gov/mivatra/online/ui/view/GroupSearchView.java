/*
 * Group search callbacks: GroupJoined.GroupIdListBean lists for the search and for more results,
 * plus a callback for an error message.
 */
package cn.gov.mivatra.online.ui.view;

import cn.gov.mivatra.online.bean.GroupJoined;

import java.util.ArrayList;

public interface GroupSearchView {
    void onSearchSuc(ArrayList<GroupJoined.GroupIdListBean> data);
    void onSearchMoreSuc(ArrayList<GroupJoined.GroupIdListBean> data);
    void onSearchFailed(String errorMsg);
}
