/*
 * Synchronizes account data through SynchronizeAccountModelImpl and reports the outcome to a
 * SynchronizeAccountView. synchronizeAccount passes the isSync flag and the parameters to the
 * model with this presenter as listener, and the model's success or failure callback is forwarded
 * to the matching view method.
 */
package cn.gov.mivatra.daily.presenter.impl;

import cn.gov.mivatra.daily.model.impl.SynchronizeAccountModelImpl;
import cn.gov.mivatra.daily.model.modelInterface.SynchronizeAccountModel;
import cn.gov.mivatra.daily.presenter.SynchronizeAccountPresenter;
import cn.gov.mivatra.daily.ui.userInterface.SynchronizeAccountView;

import java.util.HashMap;

public class SynchronizeAccountPresenterImpl implements SynchronizeAccountPresenter,
        SynchronizeAccountModelImpl.SynchronizeAccountListener {

    private SynchronizeAccountView synchronizeAccountView;
    private SynchronizeAccountModel synchronizeAccountModel;

    public SynchronizeAccountPresenterImpl(SynchronizeAccountView synchronizeAccountView){
        this.synchronizeAccountView = synchronizeAccountView;
        this.synchronizeAccountModel = new SynchronizeAccountModelImpl();
    }


    @Override
    public void synchronizeAccount(boolean isSync, HashMap<String, String> params) {
        // isSync is not interpreted here; the model receives it alongside params and decides what
        // it means.
        synchronizeAccountModel.synchronize(isSync,params,this);
    }

    @Override
    public void SynchronizeAccountSuccess() {
        synchronizeAccountView.SynchronizeAccountSuccess();
    }

    @Override
    public void SynchronizeAccountFailure(String message) {
        synchronizeAccountView.SynchronizeAccountFailure(message);
    }
}
