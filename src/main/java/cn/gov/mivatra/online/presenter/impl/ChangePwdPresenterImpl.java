/*
 * Changes the user's password through a model and relays the result to the view. doChangePwd
 * forwards the parameters with this presenter as the listener. onChangePwdSuccess calls
 * changePwdSuccessView, and onChangePwdFailure passes the message to changePwdFailedView.
 */
package cn.gov.mivatra.online.presenter.impl;

import cn.gov.mivatra.online.model.impl.ChangePwdModelImpl;
import cn.gov.mivatra.online.model.modelInterface.ChangePwdModel;
import cn.gov.mivatra.online.presenter.ChangePwdPresenter;
import cn.gov.mivatra.online.ui.view.ChangePwdView;

import java.util.HashMap;

public class ChangePwdPresenterImpl implements ChangePwdPresenter, ChangePwdModelImpl.ChangePwdListener {
    ChangePwdView changePwdView;
    ChangePwdModel changePwdModel;

    public ChangePwdPresenterImpl(ChangePwdView changePwdView) {
        this.changePwdView = changePwdView;
        this.changePwdModel = new ChangePwdModelImpl();
    }

    @Override
    public void doChangePwd(HashMap<String, String> param) {
        // The model replies through the two listener methods below.
        changePwdModel.changePwd(param, this);
    }

    @Override
    public void onChangePwdSuccess() {
        changePwdView.changePwdSuccessView();
    }

    @Override
    public void onChangePwdFailure(String msg) {
        changePwdView.changePwdFailedView(msg);
    }
}
