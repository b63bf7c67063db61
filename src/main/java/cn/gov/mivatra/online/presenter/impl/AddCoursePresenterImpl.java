/*
 * Adds or removes a course through one model and reports each outcome to the view. addCourse and
 * removeCourse both pass this presenter as the listener. The model answers with addSuccess or
 * addFailed for an add, and with removeSuccess or removeFailed for a remove. Each answer maps to
 * the matching view method.
 */
package cn.gov.mivatra.online.presenter.impl;

import cn.gov.mivatra.online.model.impl.AddCourseModelImpl;
import cn.gov.mivatra.online.model.modelInterface.AddCourseModel;
import cn.gov.mivatra.online.presenter.AddCoursePresenter;
import cn.gov.mivatra.online.ui.view.AddCourseView;

import java.util.HashMap;

public class AddCoursePresenterImpl implements AddCoursePresenter, AddCourseModelImpl.OnAddListener {
    private AddCourseView view;
    private AddCourseModel model;

    public AddCoursePresenterImpl(AddCourseView view) {
        this.view = view;
        this.model = new AddCourseModelImpl();
    }

    @Override
    public void addCourse(HashMap<String, String> param) {
        model.add(param, this);
    }

    @Override
    public void removeCourse(HashMap<String, String> param) {
        // Removal uses the same listener object as add, so the model must pick the remove
        // callbacks for it to reach the view's remove methods.
        model.remove(param, this);
    }

    @Override
    public void addSuccess() {
        view.addCourseSuccess();
    }

    @Override
    public void addFailed(String msg) {
        view.addCourseFailed(msg);
    }

    @Override
    public void removeSuccess() {
        view.removeCourseSuccess();
    }

    @Override
    public void removeFailed(String msg) {
        view.removeCourseFailed(msg);
    }
}
