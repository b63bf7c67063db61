/*
 * Loads a comment list for a view through a comment-list model. loadCommentList stores its refresh
 * flag and passes the parameter map and this object to the model; on success the list either
 * refreshes the view's contents or is shown through showCommentList, and on failure the error text
 * goes to the view.
 */
package cn.gov.mivatra.daily.presenter.impl;

import cn.gov.mivatra.daily.bean.CommentListBean;
import cn.gov.mivatra.daily.model.impl.CommentListImpl;
import cn.gov.mivatra.daily.model.modelInterface.CommentListModel;
import cn.gov.mivatra.daily.presenter.CommentListPresenter;
import cn.gov.mivatra.daily.ui.userInterface.CommentListView;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * @file   CommentPresenterImpl.java
 */
public class CommentPresenterImpl implements CommentListPresenter, CommentListImpl.OnLoadCommentListListener {
    private CommentListView commentListView;
    private CommentListModel commentListModel;
    /**
     * Read by onSuccess to choose between refreshing and showing; each loadCommentList call
     * overwrites it.
     */
    private boolean _isRefresh;
    public CommentPresenterImpl(CommentListView commentListView) {
        this.commentListView = commentListView;
        commentListModel = new CommentListImpl();
    }
    @Override
    public void loadCommentList(HashMap<String, String> stringStringHashMap, boolean state) {
        _isRefresh = state;
        commentListModel.loadCommentList(stringStringHashMap,this);
    }

    @Override
    public void onSuccess(ArrayList<CommentListBean> list) {
        if (_isRefresh){
            commentListView.refreshCommentList(list);
        }else {
            commentListView.showCommentList(list);
        }
    }

    @Override
    public void onFailure(String errMessage) {
        commentListView.showLoadFailMsg(errMessage);
    }
}
