/*
 * Fetches the details of one activity through a model and shows the result on the view.
 * getActivityDetail gives the parameters to the model with this presenter as the listener. The
 * model then answers through onActivityDetailSuccess, which shows the bean, or
 * onActivityDetailfailed, which shows the error message.
 */
package cn.gov.mivatra.online.presenter.impl;

import cn.gov.mivatra.online.bean.ActivityBean;
import cn.gov.mivatra.online.model.impl.ActivityDetailModelImpl;
import cn.gov.mivatra.online.model.modelInterface.ActivityDetailModel;
import cn.gov.mivatra.online.presenter.ActivityDetailPresenter;
import cn.gov.mivatra.online.ui.view.ActivityDetailView;

import java.util.HashMap;

public class ActivityDetailPresenterImpl implements ActivityDetailPresenter, ActivityDetailModelImpl.OnActivityDetailListener {
    private ActivityDetailModel model;
    private ActivityDetailView view;

    public ActivityDetailPresenterImpl(ActivityDetailView view) {
        this.view = view;
        this.model = new ActivityDetailModelImpl();
    }

    @Override
    public void getActivityDetail(HashMap<String, String> param) {
        // The model reaches the callbacks below only through this listener argument.
        model.getDetail(param, this);
    }

    @Override
    public void onActivityDetailSuccess(ActivityBean detail) {
        view.showActivityDetail(detail);
    }

    @Override
    public void onActivityDetailfailed(String msg) {
        view.showActivityDetailError(msg);
    }
}
