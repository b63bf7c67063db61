/*
 * Loads the user's comment list through MyCommentListModelImpl and splits successful results
 * between the view's refresh and load-more handlers. The refresh flag from getMyCommentList is
 * saved in a field before the model is called, then read when the CommentsBean list comes back;
 * failures take one path whatever the flag.
 */
package cn.gov.mivatra.online.presenter.impl;

import cn.gov.mivatra.online.bean.DefenseCommentBean;
import cn.gov.mivatra.online.model.impl.MyCommentListModelImpl;
import cn.gov.mivatra.online.model.modelInterface.MyCommentListModel;
import cn.gov.mivatra.online.presenter.MyCommentListPresenter;
import cn.gov.mivatra.online.ui.view.MyCommentListView;

import java.util.ArrayList;
import java.util.HashMap;

public class MyCommentListPresenterImpl implements MyCommentListPresenter,MyCommentListModelImpl.OnGetMyCommentListListener {

    private MyCommentListView view;
    private MyCommentListModel model;

    /**
     * true routes the next result to onRefreshMyCommentListSuccess and false to
     * onLoadMoreMyCommentListSuccess; every request overwrites it.
     */
    private boolean _isRefresh;

    public MyCommentListPresenterImpl(MyCommentListView view){
        this.view = view;
        model = new MyCommentListModelImpl();
    }

    @Override
    public void getMyCommentList(HashMap<String, String> map, boolean isRefresh) {
        _isRefresh = isRefresh;
        model.getCommentList(map,this);
    }

    @Override
    public void onGetMyCommentListSuccess(ArrayList<DefenseCommentBean.CommentsBean> list) {
        if(_isRefresh){
            view.onRefreshMyCommentListSuccess(list);
        }else {
            view.onLoadMoreMyCommentListSuccess(list);
        }
    }

    @Override
    public void onGetMyCommentListFailure(String msg) {
        view.onGetMyCommentListFailure(msg);
    }
}
