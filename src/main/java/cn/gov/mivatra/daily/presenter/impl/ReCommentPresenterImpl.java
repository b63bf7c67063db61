/*
 * Loads replies to a comment through ReCommentListImpl and uses a refresh flag to choose the view
 * call. loadReCommentList stores the flag, the model calls back on this presenter, and
 * onLoadReCommentSuccess sends the list either to refreshReCommentList or to showReCommentList.
 */
package cn.gov.mivatra.daily.presenter.impl;

import cn.gov.mivatra.daily.bean.CommentListBean;
import cn.gov.mivatra.daily.model.impl.ReCommentListImpl;
import cn.gov.mivatra.daily.model.modelInterface.ReCommentListModel;
import cn.gov.mivatra.daily.presenter.ReCommentListPresenter;
import cn.gov.mivatra.daily.ui.userInterface.ReCommentListView;

import java.util.ArrayList;
import java.util.HashMap;

public class ReCommentPresenterImpl implements ReCommentListPresenter, ReCommentListImpl.onLoadReCommentListListener {

    private ReCommentListView reCommentListView;
    private ReCommentListModel reCommentListModel;
    /**
     * A single field shared by all requests; when a result comes back it holds the isRefresh of
     * the latest call, not necessarily of the request that produced the result.
     */
    private boolean _isRefresh;

    public ReCommentPresenterImpl(ReCommentListView reCommentListView){
        this.reCommentListView = reCommentListView;
        this.reCommentListModel = new ReCommentListImpl();
    }

    @Override
    public void loadReCommentList(HashMap<String, String> params, boolean isRefresh) {
        this._isRefresh = isRefresh;
        reCommentListModel.loadReCommentList(params,this);
    }

    @Override
    public void onLoadReCommentSuccess(ArrayList<CommentListBean> commentListBeanArrayList) {
        if (_isRefresh){
            reCommentListView.refreshReCommentList(commentListBeanArrayList);
        }else {
            reCommentListView.showReCommentList(commentListBeanArrayList);
        }
    }

    @Override
    public void onLoadReCommentFailure(String msg) {
        // Failures go to the view whatever the refresh flag holds.
        reCommentListView.showLoadReCommentFailMsg(msg);
    }
}
