/*
 * Pages through StateBean lists: getList passes the map and a page number to StateListModelImpl,
 * and each returned list goes to the view's refresh or load-more method according to the stored
 * refresh flag. Failures go to showErrorMsg either way.
 */
package cn.gov.mivatra.online.presenter.impl;

import cn.gov.mivatra.online.bean.StateBean;
import cn.gov.mivatra.online.model.impl.StateListModelImpl;
import cn.gov.mivatra.online.model.modelInterface.StateListModel;
import cn.gov.mivatra.online.presenter.StateListPresenter;
import cn.gov.mivatra.online.ui.view.StateListView;

import java.util.ArrayList;
import java.util.HashMap;

public class StateListPresenterImpl implements StateListPresenter, StateListModelImpl.OnStateListListener{

    private StateListView view;
    private StateListModel model;

    /**
     * Read in stateListSuccess: true calls refreshStateList and false calls loadMoreStateList.
     */
    private boolean _isRefresh;

    public StateListPresenterImpl(StateListView view) {
        this.view = view;
        model = new StateListModelImpl();
    }

    @Override
    public void getList(HashMap<String, String> map, int page, boolean isRefresh) {
        // The page number travels as its own argument rather than inside the map.
        model.getStateList(map,page,this);
        _isRefresh = isRefresh;
    }

    @Override
    public void stateListSuccess(ArrayList<StateBean> list) {
        if(_isRefresh){
            view.refreshStateList(list);
        }else {
            view.loadMoreStateList(list);
        }
    }

    @Override
    public void stateListFailed(String msg) {
        view.showErrorMsg(msg);
    }
}
