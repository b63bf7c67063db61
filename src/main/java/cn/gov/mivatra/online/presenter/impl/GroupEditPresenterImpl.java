/*
 * Forwards an update's parameter map from a view to a model's edit method, with this presenter as
 * listener, and reports the outcome. editSuc calls the view's OnEditSuc, and editFailed passes its
 * string to OnEditFailed.
 */
package cn.gov.mivatra.online.presenter.impl;

import cn.gov.mivatra.online.model.impl.GroupEditModelImpl;
import cn.gov.mivatra.online.model.modelInterface.GroupEditModel;
import cn.gov.mivatra.online.presenter.GroupEditPresenter;
import cn.gov.mivatra.online.ui.view.GroupEditView;

import java.util.HashMap;

public class GroupEditPresenterImpl implements GroupEditPresenter,GroupEditModelImpl.OnGroupEditListener{
    private GroupEditView view;
    private GroupEditModel model;

    public GroupEditPresenterImpl(GroupEditView v){
        view = v;
        model = new GroupEditModelImpl();
    }
    /**
     * The presenter method is named update, but the model method it calls is edit.
     */
    @Override
    public void update(HashMap<String, String> parms) {
        model.edit(parms,this);
    }

    @Override
    public void editSuc() {
        view.OnEditSuc();
    }

    @Override
    public void editFailed(String res) {
        view.OnEditFailed(res);
    }
}
