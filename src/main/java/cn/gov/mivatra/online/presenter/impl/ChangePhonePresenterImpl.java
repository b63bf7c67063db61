/*
 * Changes the user's phone number through a model and reports the outcome to the view.
 * doChangePhone forwards the parameters with this presenter as the listener. changePhoneSuccess
 * and changePhoneFailure map to ChangePhoneSuccessView and ChangePhoneFailedView.
 */
package cn.gov.mivatra.online.presenter.impl;

import cn.gov.mivatra.online.model.impl.ChangePhoneModelImpl;
import cn.gov.mivatra.online.model.modelInterface.ChangePhoneModel;
import cn.gov.mivatra.online.presenter.ChangePhonePresenter;
import cn.gov.mivatra.online.ui.view.ChangePhoneView;

import java.util.HashMap;

public class ChangePhonePresenterImpl implements ChangePhonePresenter, ChangePhoneModelImpl.changePhoneListener {
    /**
     * Package-private rather than private, unlike the fields in most of the presenters here.
     */
    ChangePhoneView changePhoneView;
    ChangePhoneModel changePhoneModel;

    public ChangePhonePresenterImpl(ChangePhoneView changePhoneView) {
        this.changePhoneView = changePhoneView;
        this.changePhoneModel = new ChangePhoneModelImpl();
    }

    @Override
    public void doChangePhone(HashMap<String, String> param) {
        changePhoneModel.changePhone(param, this);
    }

    @Override
    public void changePhoneSuccess() {
        changePhoneView.ChangePhoneSuccessView();
    }

    @Override
    public void changePhoneFailure(String msg) {
        changePhoneView.ChangePhoneFailedView(msg);
    }
}
