/*
 * Connects a password-change screen to its model: changePassword hands the parameter map to the
 * model with this object as the callback listener, and the model's onSuccess and onFailure results
 * are forwarded to the matching view methods. The view is fixed at construction and the model is
 * created here, so one instance serves one view.
 */
package cn.gov.mivatra.daily.presenter.impl;

import cn.gov.mivatra.daily.model.impl.ChangePasswordModelImpl;
import cn.gov.mivatra.daily.model.modelInterface.ChangePasswordModel;
import cn.gov.mivatra.daily.presenter.ChangePasswordPresenter;
import cn.gov.mivatra.daily.ui.userInterface.ChangePasswordView;

import java.util.HashMap;

/**
 * @file   ChangePasswordPresenterImpl.java
 */
public class ChangePasswordPresenterImpl implements ChangePasswordPresenter, ChangePasswordModelImpl.ChangePasswordReCallListener {
    private final ChangePasswordView changePasswordView;
    private final ChangePasswordModel changePasswordModel;
    public ChangePasswordPresenterImpl(ChangePasswordView changePasswordView) {
        this.changePasswordView = changePasswordView;
        changePasswordModel = new ChangePasswordModelImpl();
    }

    @Override
    public void changePassword(HashMap<String, String> stringStringHashMap) {
        changePasswordModel.changePassword(stringStringHashMap,this);
    }

    @Override
    public void onSuccess() {
        changePasswordView.changeSuccess();
    }

    @Override
    public void onFailure(String msg) {
        changePasswordView.changeFailed(msg);
    }
}
