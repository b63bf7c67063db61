/*
 * Handles an account-existence check and a login through two models. checkRegister and login each
 * pass the parameter map to their own model with this object as the listener; register-check
 * results go to checkRegisterView and login results go to loginView, the success case carrying a
 * UserItemBean. No state is kept between the two calls, so nothing here stops login from running
 * before checkRegister.
 */
package cn.gov.mivatra.daily.presenter.impl;

import cn.gov.mivatra.daily.bean.UserItemBean;
import cn.gov.mivatra.daily.model.impl.CheckRegisterModelImpl;
import cn.gov.mivatra.daily.model.impl.LoginModelImpl;
import cn.gov.mivatra.daily.model.modelInterface.CheckRegisterModel;
import cn.gov.mivatra.daily.model.modelInterface.LoginModel;
import cn.gov.mivatra.daily.presenter.LoginPresenter;
import cn.gov.mivatra.daily.ui.userInterface.CheckRegisterView;
import cn.gov.mivatra.daily.ui.userInterface.LoginView;

import java.util.HashMap;

/**
 * @file   LoginPresenterImpl.java
 */
public class LoginPresenterImpl implements LoginPresenter, CheckRegisterModelImpl.CheckRegisterReCallListener, LoginModelImpl.LoginReCallListener {
    private LoginView loginView;
    private CheckRegisterView checkRegisterView;
    private CheckRegisterModel checkRegisterModel;
    private LoginModel loginModel;

    public LoginPresenterImpl(LoginView loginView, CheckRegisterView checkRegisterView) {
        this.loginView = loginView;
        this.checkRegisterView = checkRegisterView;
        checkRegisterModel = new CheckRegisterModelImpl();
        loginModel = new LoginModelImpl();
    }

    @Override
    public void checkRegister(HashMap<String, String> stringStringHashMap) {
        checkRegisterModel.checkRegister(stringStringHashMap, this);
    }

    @Override
    public void login(HashMap<String, String> stringStringHashMap) {
        loginModel.login(stringStringHashMap, this);
    }

    /**
     * Uses the same CheckRegisterReCallListener callbacks as the password-recovery presenter, but
     * routes them to this class's own checkRegisterView.
     */
    @Override
    public void registered() {
        checkRegisterView.hasBeenRegistered();
    }

    @Override
    public void notRegistered(String errorMsg) {
        checkRegisterView.notRegistered(errorMsg);
    }

    @Override
    public void loginSuccess(UserItemBean mUserItemBean) {
        loginView.loginSuccess(mUserItemBean);
    }

    @Override
    public void loginFailure(String errMsg) {
        loginView.loginFailed(errMsg);
    }
}
