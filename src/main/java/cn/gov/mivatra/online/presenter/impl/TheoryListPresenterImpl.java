/*
 * Relays theory-list requests from a view to its model and routes the model's answers back.
 * loadTheoryList hands the parameters to the model with this presenter as listener. Unlike the
 * class-list presenter it keeps no refresh flag, because the model reports its results through two
 * separate success callbacks. Errors reach the view as a message string.
 */
package cn.gov.mivatra.online.presenter.impl;

import cn.gov.mivatra.online.bean.TheoryBean;
import cn.gov.mivatra.online.model.impl.TheoryListModelImpl;
import cn.gov.mivatra.online.model.modelInterface.TheoryListModel;
import cn.gov.mivatra.online.presenter.TheoryListPresenter;
import cn.gov.mivatra.online.ui.view.TheoryShowView;

import java.util.HashMap;
import java.util.List;

public class TheoryListPresenterImpl implements TheoryListPresenter, TheoryListModelImpl.OnGetTheoryListListener {
    TheoryListModel theoryListModel;
    TheoryShowView theoryShowView;

    public TheoryListPresenterImpl(TheoryShowView theoryShowView) {
        this.theoryShowView = theoryShowView;
        theoryListModel = new TheoryListModelImpl();
    }

    @Override
    public void loadTheoryList(HashMap<String, String> params) {
        theoryListModel.getTheoryList(params,this);
    }

    @Override
    public void onGetTheoryListSuccess(List<TheoryBean> theoryBean) {
        theoryShowView.ShowTheoryList(theoryBean);
    }

    /**
     * Routes to ShowMoreTheoryList rather than ShowTheoryList, so the model's choice of callback
     * alone decides which view method runs.
     */
    @Override
    public void onGetMoreTheoryListSuccess(List<TheoryBean> theoryBean) {
        theoryShowView.ShowMoreTheoryList(theoryBean);
    }

    @Override
    public void onGetTheoryListFailure(String msg) {
        theoryShowView.showTheoryError(msg);
    }
}
