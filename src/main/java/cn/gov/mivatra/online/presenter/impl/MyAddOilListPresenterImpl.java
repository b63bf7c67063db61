/*
 * Fetches the user's AddOilBean list through MyAddOilListModelImpl and sends each result to the
 * view's refresh or load-more handler. getMyAddOilList stores the refresh flag before starting the
 * model call, and onGetOilList reads it when the list arrives; failures go to a single view method
 * regardless of the flag.
 */
package cn.gov.mivatra.online.presenter.impl;

import cn.gov.mivatra.online.bean.AddOilBean;
import cn.gov.mivatra.online.model.impl.MyAddOilListModelImpl;
import cn.gov.mivatra.online.model.modelInterface.MyAddOilListModel;
import cn.gov.mivatra.online.presenter.MyAddOilListPresenter;
import cn.gov.mivatra.online.ui.view.MyAddOilListView;

import java.util.ArrayList;
import java.util.HashMap;

public class MyAddOilListPresenterImpl implements MyAddOilListPresenter,MyAddOilListModelImpl.OnOilListListener{

    private MyAddOilListView view;
    private MyAddOilListModel model;

    /**
     * Holds the flag from the most recent getMyAddOilList call.
     */
    private boolean _isRefresh;

    public MyAddOilListPresenterImpl(MyAddOilListView view){
        this.view = view;
        model = new MyAddOilListModelImpl();
    }
    @Override
    public void getMyAddOilList(HashMap<String, String> map , boolean isRefresh) {
        // Stored before the model call, so the flag is already in place even if the model answers
        // before returning.
        _isRefresh = isRefresh;
        model.getList(map,this);
    }

    @Override

    public void onGetOilList(ArrayList<AddOilBean> list) {
        if(_isRefresh){
            view.onRefreshMyAddOilListSuccess(list);
        }else {
            view.onLoadMoreAddOilListSuccess(list);
        }
    }

    @Override
    public void onOilListFail(String msg) {
        view.onGetAddOilListFailure(msg);
    }
}
