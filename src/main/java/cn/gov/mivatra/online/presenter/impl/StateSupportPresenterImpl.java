/*
 * Checks, adds or removes support through StateSupportModelImpl, using one model method per
 * request, and maps each model callback to the matching view method. All three requests share this
 * presenter as listener, so check results arrive as hasSupport or nothasSupport, while the add and
 * remove paths each have their own success and failure callbacks.
 */
package cn.gov.mivatra.online.presenter.impl;

import cn.gov.mivatra.online.model.impl.StateSupportModelImpl;
import cn.gov.mivatra.online.model.modelInterface.StateSupportModel;
import cn.gov.mivatra.online.presenter.StateSupportPresenter;
import cn.gov.mivatra.online.ui.view.StateSupporView;

import java.util.HashMap;

public class StateSupportPresenterImpl implements StateSupportPresenter,StateSupportModelImpl.OnSupportListener {

    private StateSupporView view;
    private StateSupportModel model;

    public StateSupportPresenterImpl(StateSupporView view) {
        this.view = view;
        model = new StateSupportModelImpl();

    }
    @Override
    public void checkSup(HashMap<String, String> map) {
        // The listener methods that carry a check result are hasSupport and nothasSupport, and
        // neither of them carries a message.
        model.checkSupport(map,this);
    }

    @Override
    public void sup(HashMap<String, String> map) {
        model.support(map,this);
    }

    @Override
    public void unsup(HashMap<String, String> map) {
        model.unsupport(map,this);
    }

    @Override
    public void hasSupport() {
        view.hasSupport();
    }

    @Override
    public void nothasSupport() {
        view.nothasSupport();
    }

    @Override
    public void supSuc() {
        // Callback names differ from the view's: supSuc maps to supportSuc, and the same pattern
        // holds for the failure case and for the unsupport cases.
        view.supportSuc();
    }

    @Override
    public void supFail(String msg) {
        view.supportFail(msg);
    }

    @Override
    public void unsupSuc() {
        view.unsupportSuc();
    }

    @Override
    public void unsupFail(String msg) {
        view.unsupportFail(msg);
    }
}
