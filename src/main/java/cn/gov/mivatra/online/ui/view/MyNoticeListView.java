/*
 * Callbacks delivering NoticeBean lists on refresh and on load-more, plus a failure callback with
 * a message.
 */
package cn.gov.mivatra.online.ui.view;

import cn.gov.mivatra.online.bean.NoticeBean;

import java.util.ArrayList;

public interface MyNoticeListView {
    void onRefreshMyNoticeListSuccess(ArrayList<NoticeBean> data);

    void onLoadMoreMyNoticeListSuccess(ArrayList<NoticeBean> data);

    void onGetMyNoticeListFailure(String msg);
}
