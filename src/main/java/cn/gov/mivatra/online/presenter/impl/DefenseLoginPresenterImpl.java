/*
 * Passes login parameters from a login view to a login model and relays the model's result back to
 * that view. The presenter builds its own model and passes itself as the callback listener.
 * loginSuccess then forwards the user bean to the view, and loginFailure forwards the error
 * message.
 */
package cn.gov.mivatra.online.presenter.impl;

import cn.gov.mivatra.online.bean.DefenseUserBean;
import cn.gov.mivatra.online.model.impl.DefenseLoginModelImpl;
import cn.gov.mivatra.online.model.modelInterface.DefenseLoginModel;
import cn.gov.mivatra.online.presenter.DefenseLoginPresenter;
import cn.gov.mivatra.online.ui.view.DefenseLoginView;

import java.util.HashMap;

/**
 * @explain：登录业务逻辑处理类   View→Presenter→Model
 */

public class DefenseLoginPresenterImpl implements DefenseLoginPresenter,DefenseLoginModelImpl.LoginReCallListener{

    private DefenseLoginView defenseLoginView;
    private DefenseLoginModel defenseLoginModel;

    /**
     * 构造器，传入View层
     * @param defenseLoginView
     */
    public DefenseLoginPresenterImpl(DefenseLoginView defenseLoginView) {
        this.defenseLoginView = defenseLoginView;
        this.defenseLoginModel=new DefenseLoginModelImpl();
    }

    /**
     * 传递到Model层,进行业务逻辑处理
     * @param parms
     */
    @Override
    public void login(HashMap<String,String> parms) {
        // The map goes to the model unchanged; no fields are checked here.
        defenseLoginModel.login(parms,this);
    }

    @Override
    public void loginSuccess(DefenseUserBean response) {
        defenseLoginView.loginSuccess(response);
    }

    /**接收到Model层回调数据，传递到View层*/
    @Override
    public void loginFailure(String message) {
        defenseLoginView.loginFailed(message);
    }
}
