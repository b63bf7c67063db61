/*
 * Loads MissionShow entries for the view by passing a refresh flag and a query map to
 * MissionShowListModelImpl, then forwards the resulting list or error text to the view. The
 * refresh flag is handed to the model rather than stored here, so both kinds of request reach the
 * view through showShows.
 */
package cn.gov.mivatra.online.presenter.impl;

import cn.gov.mivatra.online.bean.MissionShow;
import cn.gov.mivatra.online.model.impl.MissionShowListModelImpl;
import cn.gov.mivatra.online.model.modelInterface.MissionShowListModel;
import cn.gov.mivatra.online.presenter.MissionShowListPresenter;
import cn.gov.mivatra.online.ui.view.MissionShowView;

import java.util.ArrayList;
import java.util.HashMap;

public class MissionShowListPresenterImpl implements MissionShowListPresenter, MissionShowListModelImpl.OnMissionShowListListener {

    private MissionShowView view;
    private MissionShowListModel model;

    public MissionShowListPresenterImpl(MissionShowView view) {
        this.view = view;
        model = new MissionShowListModelImpl();
    }

    @Override
    public void getList(boolean isRefresh, HashMap<String, String> map) {
        model.getList(isRefresh, map, this);
    }

    @Override
    public void onMissionShowListSuccess(ArrayList<MissionShow> list) {
        // Called for refresh and load-more requests alike; nothing in this call tells the view
        // which one produced the list.
        view.showShows(list);
    }

    @Override
    public void onMissionShowListfailed(String msg) {
        view.showShowsErrorMsg(msg);
    }
}
