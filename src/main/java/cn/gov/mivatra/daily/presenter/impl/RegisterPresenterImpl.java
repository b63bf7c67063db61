/*
 * Serves a registration screen with three independent server steps: checking whether an account
 * already exists, submitting a verification code, and creating the account. Each step has its own
 * model and its own view, and this presenter is the listener for all three models, so every
 * callback is routed back to the view tied to that step. The presenter keeps no progress state and
 * enforces no order between the steps; the caller decides when to call checkRegister, upLoadCode
 * and register.
 */
package cn.gov.mivatra.daily.presenter.impl;

import cn.gov.mivatra.daily.model.impl.CheckRegisterModelImpl;
import cn.gov.mivatra.daily.model.impl.RegisteModelImpl;
import cn.gov.mivatra.daily.model.impl.VerificationCodeModelImpl;
import cn.gov.mivatra.daily.model.modelInterface.CheckRegisterModel;
import cn.gov.mivatra.daily.model.modelInterface.RegisteModel;
import cn.gov.mivatra.daily.model.modelInterface.VerificationCodeModel;
import cn.gov.mivatra.daily.presenter.RegisterPresenter;
import cn.gov.mivatra.daily.ui.userInterface.CheckRegisterView;
import cn.gov.mivatra.daily.ui.userInterface.RegisterView;
import cn.gov.mivatra.daily.ui.userInterface.VerificationCodeView;

import java.util.HashMap;

public class RegisterPresenterImpl implements RegisterPresenter,CheckRegisterModelImpl.CheckRegisterReCallListener,
                                              VerificationCodeModelImpl.VerificationCodeReCallListener,
                                              RegisteModelImpl.RegisteReCallListener{

    private CheckRegisterView checkRegisteView;
    private VerificationCodeView verificationCodeView;
    private RegisterView registerView;

    private CheckRegisterModel checkRegisterModel;
    private VerificationCodeModel verificationCodeModel;
    private RegisteModel registeModel;

    /**
     * All three models are built here. None of the views is null-checked, so each step needs its
     * view supplied before that step's callback arrives.
     */
    public RegisterPresenterImpl(CheckRegisterView checkRegisteView, VerificationCodeView verificationCodeView, RegisterView registerView){
        this.checkRegisteView = checkRegisteView;
        this.verificationCodeView=verificationCodeView;
        this.registerView = registerView;

        this.checkRegisterModel = new CheckRegisterModelImpl();
        this.verificationCodeModel = new VerificationCodeModelImpl();
        this.registeModel = new RegisteModelImpl();
    }

    @Override
    public void checkRegister(HashMap<String, String> params) {
        checkRegisterModel.checkRegister(params,this);
    }


    @Override
    public void upLoadCode(HashMap<String, String> params) {
        verificationCodeModel.uploadCode(params, this);
    }

    @Override
    public void register(HashMap<String, String> params) {
        registeModel.registe(params,this);
    }

    /**
     * registered and notRegistered are the two outcomes of checkRegister; only notRegistered
     * carries a message for the view.
     */
    @Override
    public void registered() {
        checkRegisteView.hasBeenRegistered();
    }

    @Override
    public void notRegistered(String message) {
        checkRegisteView.notRegistered(message);
    }

    /**
     * codeUploadOK takes no argument, so the view learns only that the code was accepted, not any
     * detail from the server.
     */
    @Override
    public void codeUploadOK() {
        verificationCodeView.codeSubmitted();
    }

    @Override
    public void codeUploadFailure(String message) {
        verificationCodeView.codeFailure(message);
    }

    @Override
    public void registerSuccess() {
        registerView.registerSuccess();
    }

    @Override
    public void registerFailure(String message) {
        registerView.registerFailure(message);
    }

}
