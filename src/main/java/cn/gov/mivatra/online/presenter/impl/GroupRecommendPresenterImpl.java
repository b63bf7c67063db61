/*
 * Fetches recommended groups by sending a string map to the search call on
 * GroupRecommendModelImpl, then relays the resulting group list or error message to the view. The
 * presenter registers itself as the model's search listener, so results arrive through the two
 * callbacks below.
 */
package cn.gov.mivatra.online.presenter.impl;

import cn.gov.mivatra.online.bean.GroupJoined;
import cn.gov.mivatra.online.model.impl.GroupRecommendModelImpl;
import cn.gov.mivatra.online.model.modelInterface.GroupRecommendModel;
import cn.gov.mivatra.online.presenter.GroupRecommendPresenter;
import cn.gov.mivatra.online.ui.view.GroupRecommendView;

import java.util.ArrayList;
import java.util.HashMap;

public class GroupRecommendPresenterImpl implements GroupRecommendPresenter , GroupRecommendModelImpl.OnSearchListener {

    private GroupRecommendView view;
    private GroupRecommendModel model;
    public GroupRecommendPresenterImpl(GroupRecommendView view) {
        this.view = view;
        model = new GroupRecommendModelImpl();
    }

    @Override
    public void getRecommend(HashMap<String, String> map) {
        // The recommend request reuses the model's search call, and the same map reference is
        // handed on.
        model.search(map,this);
    }

    @Override
    public void onSearchSuc(ArrayList<GroupJoined.GroupIdListBean> list) {
        view.onRecommendGroupSuc(list);
    }

    @Override
    public void onSearchFailed(String msg) {
        view.onRecommendGroupFailed(msg);
    }
}
