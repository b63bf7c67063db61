/*
 * Loads NoticeBean lists via MyNoticeListModelImpl and sends them to the view's refresh or
 * load-more callback. The flag given to getMyNoticeList is stored first, then the model is called
 * with this presenter as listener, and onGetMyNoticeListSuc reads the flag to choose the view
 * method.
 */
package cn.gov.mivatra.online.presenter.impl;

import cn.gov.mivatra.online.bean.NoticeBean;
import cn.gov.mivatra.online.model.impl.MyNoticeListModelImpl;
import cn.gov.mivatra.online.model.modelInterface.MyNoticeListModel;
import cn.gov.mivatra.online.presenter.MyNoticeListPresenter;
import cn.gov.mivatra.online.ui.view.MyNoticeListView;

import java.util.ArrayList;
import java.util.HashMap;

public class MyNoticeListPresenterImpl implements MyNoticeListPresenter,MyNoticeListModelImpl.OnGetMyNoticeListListener {

    private MyNoticeListView view;
    private MyNoticeListModel model;

    /**
     * Only the value from the latest request is kept, and it decides the target of whichever
     * result arrives next.
     */
    private boolean _isRefresh;

    public MyNoticeListPresenterImpl(MyNoticeListView view) {
        this.view = view;
        model = new MyNoticeListModelImpl();
    }

    @Override
    public void getMyNoticeList(HashMap<String, String> map, boolean isRefresh) {
        _isRefresh = isRefresh;
        model.getList(map,this);
    }

    @Override
    public void onGetMyNoticeListSuc(ArrayList<NoticeBean> list) {
        if(_isRefresh){
            view.onRefreshMyNoticeListSuccess(list);
        }else {
            view.onLoadMoreMyNoticeListSuccess(list);
        }
    }

    @Override
    public void onGetMyNoticeListFail(String msg) {
        view.onGetMyNoticeListFailure(msg);
    }
}
