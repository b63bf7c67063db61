/*
 * Forwards a delete request in a string map to StateDelMoelImpl and reports the outcome to the
 * view through delSuc or delFail.
 */
package cn.gov.mivatra.online.presenter.impl;

import cn.gov.mivatra.online.model.impl.StateDelMoelImpl;
import cn.gov.mivatra.online.model.modelInterface.StateDelMoel;
import cn.gov.mivatra.online.presenter.StateDelPresenter;
import cn.gov.mivatra.online.ui.view.StateDelView;

import java.util.HashMap;

public class StateDelPresenterImpl implements StateDelPresenter,StateDelMoelImpl.OnStateDelListener {

    private StateDelView view;
    private StateDelMoel model;

    public  StateDelPresenterImpl(StateDelView view) {
        this.view = view;
        model = new StateDelMoelImpl();
    }

    @Override
    public void del(HashMap<String, String> map) {
        // No result data comes back on success; only the failure path carries a message.
        model.del(map,this);
    }

    @Override
    public void delSuc() {
        view.delSuc();
    }

    @Override
    public void delFail(String msg) {
        view.delFail(msg);
    }
}
