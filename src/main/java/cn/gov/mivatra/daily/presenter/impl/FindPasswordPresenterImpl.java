/*
 * Drives the three steps of password recovery: checking that the account exists, sending a
 * verification code, and resetting the password. Each public method hands its parameter map to a
 * dedicated model with this object as the listener, and each model's result callbacks go to a view
 * of its own. The class keeps no state between steps and enforces no order, so the caller decides
 * when each step runs.
 */
package cn.gov.mivatra.daily.presenter.impl;

import cn.gov.mivatra.daily.model.impl.CheckRegisterModelImpl;
import cn.gov.mivatra.daily.model.impl.ResetPasswordModelImpl;
import cn.gov.mivatra.daily.model.impl.VerificationCodeModelImpl;
import cn.gov.mivatra.daily.model.modelInterface.CheckRegisterModel;
import cn.gov.mivatra.daily.model.modelInterface.ResetPasswordModel;
import cn.gov.mivatra.daily.model.modelInterface.VerificationCodeModel;
import cn.gov.mivatra.daily.presenter.FindPasswordPresenter;
import cn.gov.mivatra.daily.ui.userInterface.CheckRegisterView;
import cn.gov.mivatra.daily.ui.userInterface.FindPasswordView;
import cn.gov.mivatra.daily.ui.userInterface.VerificationCodeView;

import java.util.HashMap;

/**
 * @file   FindPasswordPresenterImpl.java
 */
public class FindPasswordPresenterImpl implements FindPasswordPresenter, CheckRegisterModelImpl.CheckRegisterReCallListener, VerificationCodeModelImpl.VerificationCodeReCallListener, ResetPasswordModelImpl.ResetPasswordReCallListener {
    /**
     * Each of the three views receives the results of one step only: register checks here, code
     * sending in verificationCodeView, and the reset in findPasswordView.
     */
    private CheckRegisterView checkRegisteView;
    private VerificationCodeView verificationCodeView;
    private FindPasswordView findPasswordView;
    private CheckRegisterModel checkRegisterModel;
    private VerificationCodeModel verificationCodeModel;
    private ResetPasswordModel resetPasswordModel;

    public FindPasswordPresenterImpl(CheckRegisterView checkRegisteView, VerificationCodeView verificationCodeView, FindPasswordView findPasswordView) {
        this.checkRegisteView = checkRegisteView;
        this.verificationCodeView = verificationCodeView;
        this.findPasswordView = findPasswordView;
        checkRegisterModel = new CheckRegisterModelImpl();
        verificationCodeModel = new VerificationCodeModelImpl();
        resetPasswordModel = new ResetPasswordModelImpl();
    }

    /**
     * The register-check model reports to registered or notRegistered, which notify
     * checkRegisteView.
     */
    @Override
    public void checkRegister(HashMap<String, String> stringStringHashMap) {
        checkRegisterModel.checkRegister(stringStringHashMap, this);
    }

    /**
     * Code sending reports to codeUploadOK or codeUploadFailure, routed to verificationCodeView.
     */
    @Override
    public void upLoadCode(HashMap<String, String> stringStringHashMap) {
        verificationCodeModel.uploadCode(stringStringHashMap, this);
    }

    /**
     * The reset model reports to resetSuccess or resetFailure, which notify findPasswordView.
     */
    @Override
    public void findPassword(HashMap<String, String> stringStringHashMap) {
        resetPasswordModel.reset(stringStringHashMap, this);
    }

    @Override
    public void registered() {
        checkRegisteView.hasBeenRegistered();
    }

    @Override
    public void notRegistered(String errorMsg) {
        checkRegisteView.notRegistered(errorMsg);

    }

    @Override
    public void codeUploadOK() {
        verificationCodeView.codeSubmitted();

    }

    @Override
    public void codeUploadFailure(String errorMsg) {
        verificationCodeView.codeFailure(errorMsg);
    }

    @Override
    public void resetSuccess() {
        findPasswordView.findSuccess();
    }

    @Override
    public void resetFailure(String errorMsg) {
        findPasswordView.findFailed(errorMsg);
    }
}
