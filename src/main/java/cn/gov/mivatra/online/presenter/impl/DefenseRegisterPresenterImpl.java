/*
 * Drives two registration steps, submitting a verification code and submitting the registration,
 * each through its own model and reporting to its own view. The constructor creates both models,
 * and each receives this presenter as its listener. Code callbacks go to the verification-code
 * view; register callbacks go to the register view. The two flows share no state here, and nothing
 * in this class checks that a code was submitted before register is called.
 */
package cn.gov.mivatra.online.presenter.impl;

import cn.gov.mivatra.online.bean.DefenseUserBean;
import cn.gov.mivatra.online.model.impl.DefenseRegisterModelImpl;
import cn.gov.mivatra.online.model.impl.DefenseVerificationCodeModelImpl;
import cn.gov.mivatra.online.model.modelInterface.DefenseRegisterModel;
import cn.gov.mivatra.online.model.modelInterface.DefenseVerificationCodeModel;
import cn.gov.mivatra.online.presenter.DefenseRegisterPresenter;
import cn.gov.mivatra.online.ui.view.DefenseRegisterView;
import cn.gov.mivatra.online.ui.view.DefenseVerificationCodeView;

import java.util.HashMap;

/**
 * @explain：注册业务逻辑处理类   View→Presenter→Model
 */

public class DefenseRegisterPresenterImpl implements DefenseRegisterPresenter, DefenseVerificationCodeModelImpl.VerificationCodeReCallListener, DefenseRegisterModelImpl.RegisterReCallListener {
    /**
     * Receives only the code results, through codeSubmitted or codeFailure.
     */
    private DefenseVerificationCodeView defenseVerificationCodeView;
    /**
     * Receives only the registration results.
     */
    private DefenseRegisterView defenseRegisterView;
    private DefenseVerificationCodeModel defenseVerificationCodeModel;
    private DefenseRegisterModel defenseRegisterModel;

    /**
     * 构造器:传入验证码视图和注册视图创建业务逻辑层
     * @param defenseVerificationCodeView
     * @param defenseRegisterView
     */
    public DefenseRegisterPresenterImpl(DefenseVerificationCodeView defenseVerificationCodeView, DefenseRegisterView defenseRegisterView) {
        // The two views are stored separately, so one object implementing both view interfaces can
        // be passed twice.
        this.defenseVerificationCodeView = defenseVerificationCodeView;
        this.defenseRegisterView = defenseRegisterView;
        this.defenseVerificationCodeModel = new DefenseVerificationCodeModelImpl();
        this.defenseRegisterModel = new DefenseRegisterModelImpl();
    }

    /**
     * 接收到View层传来的验证码参数，传递到Model层
     * @param parms
     */
    @Override
    public void upLoadCode(HashMap<String, String> parms) {
        // The model reports back through codeUploadOK or codeUploadFailure.
        defenseVerificationCodeModel.uploadCode(parms, this);
    }

    /**
     * 接收到View层传来的注册参数，传递到Model层
     * @param parms
     */
    @Override
    public void register(HashMap<String, String> parms) {
        // The model reports back through registerSuccess or registerFailure.
        defenseRegisterModel.register(parms, this);
    }

    /**
     * 验证成功后，将信息传递至验证码视图进行视图修改
     */
    @Override
    public void codeUploadOK() {
        defenseVerificationCodeView.codeSubmitted();
    }

    /**
     * 验证失败后，将反馈信息传递至上层进行视图修改
     * @param message
     */
    @Override
    public void codeUploadFailure(String message) {
        defenseVerificationCodeView.codeFailure(message);
    }

    /**
     * 注册成功，反馈内容给View层进行视图修改
     * @param response
     */
    @Override
    public void registerSuccess(DefenseUserBean response) {
        defenseRegisterView.registerSuccess(response);
    }

    /**
     * 注册失败，反馈信息给View层进行视图修改
     * @param message
     */
    @Override
    public void registerFailure(String message) {
        defenseRegisterView.registerFailure(message);
    }
}
