/*
 * Fetches a signature string through SignatureModelImpl and forwards the outcome to a
 * SignatureView: getSignature passes the parameters to the model with this presenter as listener,
 * and onSuccess or onFailure relays the signature or the error message unchanged.
 */
package cn.gov.mivatra.daily.presenter.impl;

import cn.gov.mivatra.daily.model.impl.SignatureModelImpl;
import cn.gov.mivatra.daily.model.modelInterface.SignatureModel;
import cn.gov.mivatra.daily.presenter.SignaturePresenter;
import cn.gov.mivatra.daily.ui.userInterface.SignatureView;

import java.util.HashMap;

public class SignaturePresenterImpl implements SignaturePresenter,SignatureModelImpl.OnSignatureListener{

    private SignatureModel signatureModel;
    private SignatureView signatureView;

    public SignaturePresenterImpl(SignatureView signatureView){
        signatureModel = new SignatureModelImpl();
        this.signatureView = signatureView;
    }

    @Override
    public void getSignature(HashMap<String, String> params) {
        signatureModel.getSignature(params,this);

    }

    @Override
    public void onSuccess(String signature) {
        // The signature string is passed on with no null or empty check.
        signatureView.getSignatureSuccess(signature);
    }

    @Override
    public void onFailure(String msg) {
        signatureView.getSignatureFailure(msg);
    }
}
