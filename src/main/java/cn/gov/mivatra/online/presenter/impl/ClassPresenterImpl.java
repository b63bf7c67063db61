/*
 * Loads a list of classes of a given type through a model and shows it. getList forwards the type
 * and parameters with this presenter as the listener. A success hands the list to showList, and a
 * failure hands the message to showErrorMsg.
 */
package cn.gov.mivatra.online.presenter.impl;

import cn.gov.mivatra.online.bean.ClassBean;
import cn.gov.mivatra.online.model.impl.ClassModelImpl;
import cn.gov.mivatra.online.model.modelInterface.ClassModel;
import cn.gov.mivatra.online.presenter.ClassPresenter;
import cn.gov.mivatra.online.ui.view.ClassView;

import java.util.ArrayList;
import java.util.HashMap;

public class ClassPresenterImpl implements ClassPresenter, ClassModelImpl.OnClassListListener {
    private ClassView view;
    private ClassModel model;

    public ClassPresenterImpl(ClassView view) {
        this.view = view;
        this.model = new ClassModelImpl();
    }

    @Override
    public void getList(int type, HashMap<String, String> param) {
        // The type is passed through as given; this presenter neither checks nor uses it.
        model.getList(type, param, this);
    }

    @Override
    public void onClassSuccess(ArrayList<ClassBean> classes) {
        view.showList(classes);
    }

    @Override
    public void onClassFailed(String msg) {
        view.showErrorMsg(msg);
    }
}
