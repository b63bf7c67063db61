/*
 * Asks a model whether a course has been added and tells the view yes or no. check forwards the
 * parameters with this presenter as the listener. isChecked calls missionHasAdd, and notCheck
 * calls missionNotAdd.
 */
package cn.gov.mivatra.online.presenter.impl;

import cn.gov.mivatra.online.model.impl.CourseCheckModelImpl;
import cn.gov.mivatra.online.model.modelInterface.CourseCheckModel;
import cn.gov.mivatra.online.presenter.CheckCoursePresenter;
import cn.gov.mivatra.online.ui.view.CheckCourseView;

import java.util.HashMap;

public class CheckCoursePresenterImpl implements CheckCoursePresenter, CourseCheckModelImpl.OnCheckListener {
    private CheckCourseView view;
    private CourseCheckModel model;

    public CheckCoursePresenterImpl(CheckCourseView view) {
        this.view = view;
        this.model = new CourseCheckModelImpl();
    }

    @Override
    public void check(HashMap<String, String> param) {
        model.check(param, this);
    }

    /**
     * Only these two outcomes exist; the listener has no failure callback that carries a message.
     */
    @Override
    public void isChecked() {
        view.missionHasAdd();
    }

    @Override
    public void notCheck() {
        view.missionNotAdd();
    }
}
