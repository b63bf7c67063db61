/*
 * Passes an action-list request from the view to a model and sends the model's answer back to the
 * view. getList hands the parameters to the model with this presenter as the listener. The model
 * then calls onActionListSuccess, whose list goes to showActions, or onActionListfailed, whose
 * message goes to showErrorMsg.
 */
package cn.gov.mivatra.online.presenter.impl;

import cn.gov.mivatra.online.bean.Action;
import cn.gov.mivatra.online.model.impl.ActionListModelImpl;
import cn.gov.mivatra.online.model.modelInterface.ActionListModel;
import cn.gov.mivatra.online.presenter.ActionListPresenter;
import cn.gov.mivatra.online.ui.view.ActionListView;

import java.util.ArrayList;
import java.util.HashMap;

public class ActionListPresenterImpl implements ActionListPresenter, ActionListModelImpl.OnActionListListener {
    private ActionListView actionListView;
    private ActionListModel actionListModel;

    public ActionListPresenterImpl(ActionListView actionListView) {
        this.actionListView = actionListView;
        this.actionListModel = new ActionListModelImpl();
    }

    @Override
    public void getList(HashMap<String, String> param) {
        // Passing this as the listener is what routes both outcomes back into the two callbacks
        // below.
        actionListModel.getList(param, this);
    }

    @Override
    public void onActionListSuccess(ArrayList<Action> actions) {
        actionListView.showActions(actions);
    }

    @Override
    public void onActionListfailed(String msg) {
        actionListView.showErrorMsg(msg);
    }

}
