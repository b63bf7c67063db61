/*
 * Requests a password-recovery code by passing the view's parameter map and this presenter, as
 * listener, to a code model. The model answers through findPwdCodeSuccess, which carries no data,
 * or findPwdCodeFailure with a string. Each is forwarded to FindPwdCodeSuccessView or
 * FindPwdCodeErrorView on the view.
 */
package cn.gov.mivatra.online.presenter.impl;

import cn.gov.mivatra.online.model.impl.FindPwdCodeModelImpl;
import cn.gov.mivatra.online.model.modelInterface.FindPwdCodeModel;
import cn.gov.mivatra.online.presenter.FindPwdCodePresenter;
import cn.gov.mivatra.online.ui.view.FindPwdCodeView;

import java.util.HashMap;

public class FindPwdCodePresenterImpl implements FindPwdCodePresenter,FindPwdCodeModelImpl.findPwdCodeListener{

    FindPwdCodeView findPwdCodeView;
    FindPwdCodeModel findPwdCodeModel;

    public FindPwdCodePresenterImpl(FindPwdCodeView findPwdCodeView) {
        this.findPwdCodeView = findPwdCodeView;
        findPwdCodeModel=new FindPwdCodeModelImpl();
    }

    @Override
    public void doFindPwdCode(HashMap<String, String> parms) {
        // The model is created in the constructor, so it exists before any request.
        findPwdCodeModel.findPwdCode(parms,this);
    }

    @Override
    public void findPwdCodeSuccess() {
        findPwdCodeView.FindPwdCodeSuccessView();
    }

    @Override
    public void findPwdCodeFailure(String response) {
        findPwdCodeView.FindPwdCodeErrorView(response);
    }
}
