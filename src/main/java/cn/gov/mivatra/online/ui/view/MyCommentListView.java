/*
 * Callbacks delivering comments as DefenseCommentBean.CommentsBean lists, separately for refresh
 * and for load-more, plus a failure callback with a message.
 */
package cn.gov.mivatra.online.ui.view;

import cn.gov.mivatra.online.bean.DefenseCommentBean;

import java.util.ArrayList;

public interface MyCommentListView {
    void onRefreshMyCommentListSuccess(ArrayList<DefenseCommentBean.CommentsBean> comments);

    void onLoadMoreMyCommentListSuccess(ArrayList<DefenseCommentBean.CommentsBean> comments);

    void onGetMyCommentListFailure(String msg);
}
