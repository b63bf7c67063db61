/*
 * Forwards an add request, carried in a string map, to a GroupNewModelImpl and passes the model's
 * success or failure callback back to the view; the presenter acts as both the view's presenter
 * and the model's listener.
 */
package cn.gov.mivatra.online.presenter.impl;

import cn.gov.mivatra.online.model.impl.GroupNewModelImpl;
import cn.gov.mivatra.online.model.modelInterface.GroupNewModel;
import cn.gov.mivatra.online.presenter.GroupNewPresenter;
import cn.gov.mivatra.online.ui.view.GroupNewView;

import java.util.HashMap;

public class GroupNewPresenterImpl implements GroupNewPresenter, GroupNewModelImpl.OnAddListener {

    private GroupNewView view;
    private GroupNewModel model;

    public GroupNewPresenterImpl(GroupNewView view) {
        this.view = view;
        model = new GroupNewModelImpl();
    }

    @Override
    public void add(HashMap<String, String> map) {
        // This presenter is passed as the listener, so the outcome returns through addSuccess or
        // addFailed.
        model.add(map,this);
    }

    @Override
    public void addSuccess() {
        view.addSucess();
    }

    @Override
    public void addFailed(String msg) {
        view.addFailed(msg);
    }
}
