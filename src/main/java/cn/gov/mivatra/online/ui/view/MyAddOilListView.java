/*
 * Callbacks delivering AddOilBean lists on refresh and on load-more, with one failure callback
 * carrying a message.
 */
package cn.gov.mivatra.online.ui.view;

import cn.gov.mivatra.online.bean.AddOilBean;

import java.util.ArrayList;

public interface MyAddOilListView {
    void onRefreshMyAddOilListSuccess(ArrayList<AddOilBean> addOils);

    void onLoadMoreAddOilListSuccess(ArrayList<AddOilBean> addOils);

    void onGetAddOilListFailure(String msg);
}
