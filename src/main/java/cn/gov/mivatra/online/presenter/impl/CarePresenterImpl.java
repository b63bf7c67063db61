/*
 * Checks whether a target is followed and adds or cancels a follow, all through one model. The
 * presenter implements both the check and the operate listeners and passes itself to each model
 * call. Check results report a boolean state or an error. Operations report add success, cancel
 * success or an error. Every callback forwards to the view method of the same name.
 */
package cn.gov.mivatra.online.presenter.impl;

import cn.gov.mivatra.online.model.impl.CareModelImpl;
import cn.gov.mivatra.online.model.modelInterface.CareModel;
import cn.gov.mivatra.online.presenter.CarePresenter;
import cn.gov.mivatra.online.ui.view.CareOptView;

import java.util.HashMap;

public class CarePresenterImpl implements CarePresenter, CareModelImpl.OnCareOptlistener, CareModelImpl.OnCareChecklistener {
    private CareOptView view;
    private CareModel model;

    public CarePresenterImpl(CareOptView view) {
        this.view = view;
        this.model = new CareModelImpl();
    }

    @Override
    public void check(HashMap<String, String> param) {
        model.check(param, this);
    }

    /**
     * isCared holds the current follow state, which the view can use to choose between adding and
     * cancelling.
     */
    @Override
    public void onCareCheckSuccess(boolean isCared) {
        view.onCareCheckSuccess(isCared);
    }

    @Override
    public void onCareCheckFailed(String msg) {
        view.onCareCheckFailed(msg);
    }

    @Override
    public void operate(HashMap<String, String> param, boolean iscare) {
        // iscare goes to the model unchanged. The reply arrives as optCareAddSuccess or
        // optCareCancelSuccess, so the view learns which action was done.
        model.operate(param, iscare, this);
    }

    @Override
    public void optCareAddSuccess() {
        view.optCareAddSuccess();
    }

    @Override
    public void optCareCancelSuccess() {
        view.optCareCancelSuccess();
    }

    @Override
    public void optCareFailed(String msg) {
        view.optCareFailed(msg);
    }
}
