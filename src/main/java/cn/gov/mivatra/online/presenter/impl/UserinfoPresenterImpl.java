/*
 * Fetches user information. get forwards the request parameters to the model with this presenter
 * as listener. The model's answer is relayed either as a DefenseUserBean to onUserInfoGet or as a
 * message to onUserInfoNotget. The presenter adds no logic of its own and keeps no result.
 */
package cn.gov.mivatra.online.presenter.impl;

import cn.gov.mivatra.online.bean.DefenseUserBean;
import cn.gov.mivatra.online.model.impl.UserinfoModelImpl;
import cn.gov.mivatra.online.model.modelInterface.UserinfoModel;
import cn.gov.mivatra.online.presenter.UserinfoPresenter;
import cn.gov.mivatra.online.ui.view.UserInfoView;

import java.util.HashMap;

public class UserinfoPresenterImpl implements UserinfoPresenter,UserinfoModelImpl.OnUserinfoListener{
    private UserInfoView view;
    private UserinfoModel model;
    public UserinfoPresenterImpl(UserInfoView view) {
        this.view = view;
        this.model = new UserinfoModelImpl();
    }

    @Override
    public void get(HashMap<String, String> params) {
        model.get(params,this);
    }

    @Override
    public void onUserinfoGet(DefenseUserBean bean) {
        view.onUserInfoGet(bean);
    }

    @Override
    public void onUserinfoNotget(String msg) {
        view.onUserInfoNotget(msg);
    }
}
