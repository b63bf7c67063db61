/*
 * Relays a third-party registration request from a view to its model and returns the model's
 * result to that view. The constructor creates the model. doRegisterTripartite passes the
 * parameter map with this presenter as listener. The model's registerTripartiteSuccess callback
 * forwards a user bean to the view, and registerTripartiteFailure forwards a response string.
 */
package cn.gov.mivatra.online.presenter.impl;

import cn.gov.mivatra.online.bean.DefenseUserBean;
import cn.gov.mivatra.online.model.impl.DefenseRegisterTripartiteModelImpl;
import cn.gov.mivatra.online.model.modelInterface.DefenseRegisterTripartiteModel;
import cn.gov.mivatra.online.presenter.DefenseRegisterTripartitePresenter;
import cn.gov.mivatra.online.ui.view.DefenseRegisterTripartiteView;

import java.util.HashMap;

/**
 * 第三方注册Presenter
 */

public class DefenseRegisterTripartitePresenterImpl implements DefenseRegisterTripartitePresenter,DefenseRegisterTripartiteModelImpl.registerTripartiteCallListener{
    /**
     * Package-private, so other classes in this package can read or replace the view.
     */
    DefenseRegisterTripartiteView defenseRegisterTripartiteView;
    DefenseRegisterTripartiteModel defenseRegisterTripartiteModel;

    public DefenseRegisterTripartitePresenterImpl(DefenseRegisterTripartiteView defenseRegisterTripartiteView) {
        this.defenseRegisterTripartiteView = defenseRegisterTripartiteView;
        this.defenseRegisterTripartiteModel = new DefenseRegisterTripartiteModelImpl();
    }

    @Override
    public void doRegisterTripartite(HashMap<String, String> parm) {
        defenseRegisterTripartiteModel.registerTripartite(parm,this);
    }

    @Override
    public void registerTripartiteSuccess(DefenseUserBean userBean) {
        defenseRegisterTripartiteView.registerTripartiteSuccess(userBean);
    }

    @Override
    public void registerTripartiteFailure(String response) {
        defenseRegisterTripartiteView.registerTripartiteFailed(response);
    }
}
