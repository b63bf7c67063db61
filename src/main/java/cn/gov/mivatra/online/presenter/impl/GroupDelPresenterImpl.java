/*
 * Forwards a delete request's parameter map from a view to a model, with this presenter as
 * listener, and reports the outcome. delSuc calls the view's OnDelSuc, and delFailed passes its
 * string to OnDelFailed.
 */
package cn.gov.mivatra.online.presenter.impl;

import cn.gov.mivatra.online.model.impl.GroupDelModelImpl;
import cn.gov.mivatra.online.model.modelInterface.GroupDelModel;
import cn.gov.mivatra.online.presenter.GroupDelPresenter;
import cn.gov.mivatra.online.ui.view.GroupDelView;

import java.util.HashMap;

public class GroupDelPresenterImpl implements GroupDelPresenter,GroupDelModelImpl.OnGroupDelListener{
    private GroupDelView view;
    private GroupDelModel model;

    /**
     * The given view is stored as it is, and each presenter creates its own model.
     */
    public GroupDelPresenterImpl(GroupDelView v){
        view =v;
        model = new GroupDelModelImpl();
    }
    @Override
    public void del(HashMap<String, String> parms) {
        model.del(parms,this);
    }

    @Override
    public void delSuc() {
        view.OnDelSuc();
    }

    @Override
    public void delFailed(String res) {
        view.OnDelFailed(res);
    }
}
