/*
 * Loads the class schedule list for the view: loadMyClassScheduleList passes the map to
 * MyClassScheduleModelImpl with this presenter as listener, and the model's callbacks deliver a
 * list or an error message straight to the view. No paging state is kept, so every load is shown
 * the same way.
 */
package cn.gov.mivatra.online.presenter.impl;

import cn.gov.mivatra.online.bean.MyClassScheduleBean;
import cn.gov.mivatra.online.model.impl.MyClassScheduleModelImpl;
import cn.gov.mivatra.online.model.modelInterface.MyClassScheduleModel;
import cn.gov.mivatra.online.presenter.MyClassSchedulePresenter;
import cn.gov.mivatra.online.ui.view.MyClassScheduleView;

import java.util.HashMap;
import java.util.List;

/**
 * M层和V层的桥梁
 */

public class MyClassSchedulePresenterImpl implements MyClassSchedulePresenter,MyClassScheduleModelImpl.OnGetMyClassScheduleListener{
    /**
     * Package-private fields, both set once in the constructor; the model instance is created by
     * this presenter.
     */
    MyClassScheduleView myClassScheduleView;
    MyClassScheduleModel myClassScheduleModel;

    public  MyClassSchedulePresenterImpl(MyClassScheduleView myClassScheduleView){
        this.myClassScheduleView = myClassScheduleView;
        this.myClassScheduleModel = new MyClassScheduleModelImpl();
    }

    @Override
    public void loadMyClassScheduleList(HashMap<String, String> map) {
        myClassScheduleModel.getMyClassSchedule(map,this);
    }

    @Override
    public void onGetMyClassScheduleSuccess(List<MyClassScheduleBean> list) {
        // The list arrives typed as List rather than ArrayList and is passed on as is.
        myClassScheduleView.showMyClassScheduleList(list);
    }

    @Override
    public void onGetMyClassScheduleFailure(String msg) {
        myClassScheduleView.showMyClassScheduleListError(msg);
    }
}
