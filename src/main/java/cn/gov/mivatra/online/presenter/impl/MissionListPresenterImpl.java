/*
 * Loads a Missions result for the view: getList hands the query map to MissionListModelImpl with
 * this presenter as listener, and the model's success or failure callback is forwarded to
 * showMissions or showErrorMsg.
 */
package cn.gov.mivatra.online.presenter.impl;

import cn.gov.mivatra.online.bean.Missions;
import cn.gov.mivatra.online.model.impl.MissionListModelImpl;
import cn.gov.mivatra.online.model.modelInterface.MissionListModel;
import cn.gov.mivatra.online.presenter.MissionListPresenter;
import cn.gov.mivatra.online.ui.view.MissionListView;

import java.util.HashMap;

public class MissionListPresenterImpl implements MissionListPresenter, MissionListModelImpl.OnMissionListListener {

    private MissionListView view;
    private MissionListModel model;

    public MissionListPresenterImpl(MissionListView view) {
        this.view = view;
        model = new MissionListModelImpl();
    }

    @Override
    public void getList(HashMap<String, String> map) {
        // No paging flag is kept here, so every success goes to the same view method.
        model.getList(map, this);
    }

    @Override
    public void onMissionListSuccess(Missions missions) {
        view.showMissions(missions);
    }

    @Override
    public void onMissionListFailed(String msg) {
        view.showErrorMsg(msg);
    }
}
