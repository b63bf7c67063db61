/*
 * Callbacks delivering StateBean lists for refresh and for load-more, plus a callback for an error
 * message.
 */
package cn.gov.mivatra.online.ui.view;

import cn.gov.mivatra.online.bean.StateBean;

import java.util.ArrayList;

public interface StateListView {
    void refreshStateList(ArrayList<StateBean> data);
    void loadMoreStateList(ArrayList<StateBean> data);
    void showErrorMsg(String msg);
}
