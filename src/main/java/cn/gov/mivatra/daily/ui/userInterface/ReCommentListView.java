/*
 * Mirrors CommentListView's show, refresh and failure-message methods for re-comment lists of
 * CommentListBean.
 */
package cn.gov.mivatra.daily.ui.userInterface;

import cn.gov.mivatra.daily.bean.CommentListBean;

import java.util.ArrayList;

public interface ReCommentListView {
    void showReCommentList(ArrayList<CommentListBean> items);

    void refreshReCommentList(ArrayList<CommentListBean> items);

    void showLoadReCommentFailMsg(String msg);
}
