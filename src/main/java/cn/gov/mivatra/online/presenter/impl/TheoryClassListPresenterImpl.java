/*
 * Connects a theory-class list screen to its model. loadTheoryClassList records whether the
 * request is a refresh, then asks the model to fetch with the given parameters and passes itself
 * as the callback. When the model answers, the stored flag decides whether the list replaces what
 * the view shows or is handed over as additional items. Failures go straight to the view's error
 * display.
 */
package cn.gov.mivatra.online.presenter.impl;

import cn.gov.mivatra.online.bean.TheoryBean;
import cn.gov.mivatra.online.model.impl.TheoryClassListModelImpl;
import cn.gov.mivatra.online.model.modelInterface.TheoryClassListModel;
import cn.gov.mivatra.online.presenter.TheoryClassListPresenter;
import cn.gov.mivatra.online.ui.view.TheoryClassShowView;

import java.util.HashMap;
import java.util.List;

public class TheoryClassListPresenterImpl implements TheoryClassListPresenter, TheoryClassListModelImpl.OnGetTheoryClassListListener {
    TheoryClassListModel theoryClassListModel;
    TheoryClassShowView theoryClassShowView;
    /**
     * Remembers the isRefresh argument of the latest load, because the success callback receives
     * no such flag and must use it to choose between the two view methods.
     */
    boolean _isRefresh;
    public TheoryClassListPresenterImpl(TheoryClassShowView theoryClassShowView) {
        this.theoryClassShowView = theoryClassShowView;
        theoryClassListModel = new TheoryClassListModelImpl();
    }

    @Override
    public void loadTheoryClassList(HashMap<String, String> params,boolean isRefresh) {
        _isRefresh = isRefresh;
        theoryClassListModel.getTheoryClassList(params,this);
    }

    @Override
    public void onGetTheoryClassListSuccess(List<TheoryBean> theoryBean) {
        // A refresh replaces the shown list, while any other load passes the items to
        // showMoreTheoryClassList instead.
        if(_isRefresh){
            theoryClassShowView.showTheoryClassList(theoryBean);
        }else{
            theoryClassShowView.showMoreTheoryClassList(theoryBean);
        }
    }

    @Override
    public void onGetTheoryClassListFailure(String msg) {
        theoryClassShowView.showTheoryClassError(msg);
    }
}
