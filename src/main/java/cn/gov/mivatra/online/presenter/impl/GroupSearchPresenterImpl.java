/*
 * Runs group searches through GroupSearchModelImpl and routes each returned list to either the
 * view's first-page handler or its next-page handler. The refresh flag passed to search is held in
 * a field until the model calls back, and that flag picks the handler; errors go to the view in
 * either case.
 */
package cn.gov.mivatra.online.presenter.impl;

import cn.gov.mivatra.online.bean.GroupJoined;
import cn.gov.mivatra.online.model.impl.GroupSearchModelImpl;
import cn.gov.mivatra.online.model.modelInterface.GroupSearchModel;
import cn.gov.mivatra.online.presenter.GroupSearchPresenter;
import cn.gov.mivatra.online.ui.view.GroupSearchView;

import java.util.ArrayList;
import java.util.HashMap;

public class GroupSearchPresenterImpl implements GroupSearchPresenter, GroupSearchModelImpl.OnSearchListener {

    private GroupSearchView view;
    private GroupSearchModel model;

    /**
     * Written by every search call and read when results arrive; only the latest value is kept.
     */
    private boolean _isRefresh;

    public GroupSearchPresenterImpl(GroupSearchView view) {
        this.view = view;
        model = new GroupSearchModelImpl();
    }

    @Override
    public void search(HashMap<String, String> map, boolean isRefresh) {
        _isRefresh = isRefresh;
        model.search(map, this);
    }

    @Override
    public void onSearchSuc(ArrayList<GroupJoined.GroupIdListBean> list) {
        // For example, search(map, true) sends the next list to onSearchSuc, while search(map,
        // false) sends it to onSearchMoreSuc.
        if (_isRefresh) {
            view.onSearchSuc(list);
        } else {
            view.onSearchMoreSuc(list);
        }
    }

    @Override
    public void onSearchFailed(String msg) {
        view.onSearchFailed(msg);
    }
}
