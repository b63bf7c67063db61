/*
 * Carries add-to-collection and cancel-collection requests from a view to one model and reports
 * the outcome back. doOrCancelCollect passes the parameters, the boolean that chooses the action,
 * and this presenter as listener. The model answers with doCollectSuccess, cancelCollectSuccess or
 * the shared doOrCancelCollectFailed, and each is forwarded to the matching view method.
 */
package cn.gov.mivatra.online.presenter.impl;

import cn.gov.mivatra.online.model.impl.DoOrCancelCollectModelImpl;
import cn.gov.mivatra.online.model.modelInterface.DoOrCancelCollectModel;
import cn.gov.mivatra.online.presenter.DoOrCancelCollectPresenter;
import cn.gov.mivatra.online.ui.view.DoOrCancelCollectView;

import java.util.HashMap;

public class DoOrCancelCollectPresenterImpl implements DoOrCancelCollectPresenter,DoOrCancelCollectModelImpl.DoOrCancelCollectListener{
    DoOrCancelCollectView doOrCancelCollectView;
    DoOrCancelCollectModel doOrCancelCollectModel;

    public DoOrCancelCollectPresenterImpl(DoOrCancelCollectView doOrCancelCollectView) {
        this.doOrCancelCollectView = doOrCancelCollectView;
        this.doOrCancelCollectModel = new DoOrCancelCollectModelImpl();
    }

    @Override
    public void doOrCancelCollect(HashMap<String, String> parms,boolean doOrCancel) {
        // The presenter keeps no copy of the flag; the model alone decides which success callback
        // to fire.
        doOrCancelCollectModel.doOrCancelCollect(parms,doOrCancel,this);
    }

    @Override
    public void doCollectSuccess() {
        doOrCancelCollectView.doCollectSuccessView();
    }

    @Override
    public void cancelCollectSuccess() {
        doOrCancelCollectView.cancelCollectSuccessView();
    }

    @Override
    public void doOrCancelCollectFailed(String response) {
        doOrCancelCollectView.doOrCancelCollectFailedView(response);
    }
}
