/*
 * Receives CommentListBean lists through a show method and a refresh method, plus a load-failure
 * message.
 */
package cn.gov.mivatra.daily.ui.userInterface;

import cn.gov.mivatra.daily.bean.CommentListBean;

import java.util.ArrayList;

public interface CommentListView {
    void showCommentList(ArrayList<CommentListBean> items);

    void refreshCommentList(ArrayList<CommentListBean> items);

    void showLoadFailMsg(String msg);
}
