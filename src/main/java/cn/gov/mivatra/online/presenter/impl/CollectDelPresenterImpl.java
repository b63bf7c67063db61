/*
 * Deletes a saved item through a model and relays the outcome to the view. del forwards the
 * parameters with this presenter as the listener. delSuc and delFail pass the result to the view
 * methods of the same name.
 */
package cn.gov.mivatra.online.presenter.impl;

import cn.gov.mivatra.online.model.impl.CollectDelMoelImpl;
import cn.gov.mivatra.online.model.modelInterface.CollectDelMoel;
import cn.gov.mivatra.online.presenter.CollectDelPresenter;
import cn.gov.mivatra.online.ui.view.CollectDelView;

import java.util.HashMap;

public class CollectDelPresenterImpl implements CollectDelPresenter, CollectDelMoelImpl.OnCollectDelListener {
    private CollectDelView view;
    private CollectDelMoel model;

    public CollectDelPresenterImpl(CollectDelView view) {
        this.view = view;
        this.model = new CollectDelMoelImpl();
    }

    @Override
    public void del(HashMap<String, String> params) {
        model.del(params, this);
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
