/*
 * Loads a list of activities through a model and passes the outcome to the view. getList forwards
 * the parameters with this presenter as the listener. A success hands the list to showActivities,
 * and a failure hands the message to showErrorMsg. The presenter holds no state beyond the view
 * and the model it creates.
 */
package cn.gov.mivatra.online.presenter.impl;

import cn.gov.mivatra.online.bean.ActivityBean;
import cn.gov.mivatra.online.model.impl.ActivityListModelImpl;
import cn.gov.mivatra.online.model.modelInterface.ActivityListModel;
import cn.gov.mivatra.online.presenter.ActivityListPresenter;
import cn.gov.mivatra.online.ui.view.ActivityListView;

import java.util.ArrayList;
import java.util.HashMap;

public class ActivityListPresenterimpl implements ActivityListPresenter, ActivityListModelImpl.OnActivityListListener {
    private ActivityListView view;
    private ActivityListModel model;

    public ActivityListPresenterimpl(ActivityListView listView) {
        this.view = listView;
        this.model = new ActivityListModelImpl();
    }

    @Override
    public void getList(HashMap<String, String> param) {
        // Parameters go to the model unchanged, and this object receives the reply.
        model.getList(param, this);
    }

    @Override
    public void onActivityListSuccess(ArrayList<ActivityBean> activities) {
        view.showActivities(activities);
    }

    @Override
    public void onActivityListfailed(String msg) {
        view.showErrorMsg(msg);
    }
}
