/*
 * Connects a third-party login screen to its model: doTripartiteLogin hands the request parameters
 * to a LoginTripartiteModelImpl with this presenter as listener, and the model's success or
 * failure callback is forwarded unchanged to the LoginTripartiteView.
 */
package cn.gov.mivatra.daily.presenter.impl;

import cn.gov.mivatra.daily.bean.UserItemBean;
import cn.gov.mivatra.daily.model.impl.LoginTripartiteModelImpl;
import cn.gov.mivatra.daily.model.modelInterface.LoginTripartiteModel;
import cn.gov.mivatra.daily.presenter.LoginTripartitePresenter;
import cn.gov.mivatra.daily.ui.userInterface.LoginTripartiteView;

import java.util.HashMap;

public class LoginTripartitePresenterImpl implements LoginTripartitePresenter,LoginTripartiteModelImpl.LoginTripartiteCallListener {

    private LoginTripartiteView loginTripartiteView;

    private LoginTripartiteModel loginTripartiteModel;

    /**
     * The model is built here rather than passed in, so each presenter owns its own model, and the
     * view given here receives every callback.
     */
    public  LoginTripartitePresenterImpl(LoginTripartiteView loginTripartiteView){
        this.loginTripartiteView = loginTripartiteView;
        this.loginTripartiteModel = new LoginTripartiteModelImpl();
    }


    @Override
    public void doTripartiteLogin(HashMap<String, String> params) {
        loginTripartiteModel.loginTripartite(params,this);
    }

    @Override
    public void loginTripartiteSuccess(UserItemBean userInfo) {
        loginTripartiteView.loginTripartiteSuccess(userInfo);
    }

    @Override
    public void loginTripartiteFailure(String message) {
        loginTripartiteView.loginTripartiteFailed(message);
    }
}
