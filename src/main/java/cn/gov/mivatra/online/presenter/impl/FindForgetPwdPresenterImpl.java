/*
 * Submits a forgotten-password reset from a view to a model and reports the result back.
 * doFindForgetPwd passes the map and this presenter, as listener, to findForgetPwd. The model
 * calls findForgetPwdSuccess with no data or findForgetPwdFailure with a string, and the view
 * shows the outcome through its success or error method.
 */
package cn.gov.mivatra.online.presenter.impl;

import cn.gov.mivatra.online.model.impl.FindForgetPwdModelImpl;
import cn.gov.mivatra.online.model.modelInterface.FindForgetPwdModel;
import cn.gov.mivatra.online.presenter.FindForgetPwdPresenter;
import cn.gov.mivatra.online.ui.view.FindForgetPwdView;

import java.util.HashMap;

public class FindForgetPwdPresenterImpl implements FindForgetPwdPresenter,FindForgetPwdModelImpl.findForgetPwdListener{

    FindForgetPwdView findForgetPwdView;
    FindForgetPwdModel findForgetPwdModel;

    public FindForgetPwdPresenterImpl(FindForgetPwdView findForgetPwdView) {
        this.findForgetPwdView = findForgetPwdView;
        findForgetPwdModel=new FindForgetPwdModelImpl();
    }

    @Override
    public void doFindForgetPwd(HashMap<String, String> parms) {
        findForgetPwdModel.findForgetPwd(parms,this);
    }

    @Override
    public void findForgetPwdSuccess() {
        findForgetPwdView.findForgetPwdSuccessView();
    }

    /**
     * The failure string goes to the view unchanged.
     */
    @Override
    public void findForgetPwdFailure(String response) {
        findForgetPwdView.findForgetPwdErrorView(response);
    }
}
