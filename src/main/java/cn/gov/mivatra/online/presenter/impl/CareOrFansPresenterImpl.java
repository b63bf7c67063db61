/*
 * Loads a list of followed users or followers and shows it as a refreshed list or as an extra
 * page. getCFList stores the refresh flag and hands isCare, the parameters and clear to the model
 * with this presenter as the listener. onCFSuccess reads the flag to choose the view method.
 */
package cn.gov.mivatra.online.presenter.impl;

import cn.gov.mivatra.online.bean.CareOrFans;
import cn.gov.mivatra.online.model.impl.CareOrFansModelImpl;
import cn.gov.mivatra.online.model.modelInterface.CareOrFansModel;
import cn.gov.mivatra.online.presenter.CareOrFansPresenter;
import cn.gov.mivatra.online.ui.view.CareOrFansView;

import java.util.ArrayList;
import java.util.HashMap;

public class CareOrFansPresenterImpl implements CareOrFansPresenter, CareOrFansModelImpl.OnCFListener {
    private CareOrFansView view;
    private CareOrFansModel model;
    /**
     * Read only in onCFSuccess; isCare and clear go to the model and are not kept here.
     */
    private boolean _isRefresh;

    public CareOrFansPresenterImpl(CareOrFansView careOrFansView) {
        this.view = careOrFansView;
        this.model = new CareOrFansModelImpl();
    }

    @Override
    public void getCFList(boolean isCare, HashMap<String, String> param, boolean clear, boolean isFresh) {
        _isRefresh = isFresh;
        model.getList(isCare, param, clear, this);
    }

    @Override
    public void onCFSuccess(ArrayList<CareOrFans> careOrFanses) {
        // True replaces the shown list through onCFRefreshSuccess; false appends it through
        // onCFLoadMoreSuccess.
        if (_isRefresh) {
            view.onCFRefreshSuccess(careOrFanses);
        } else {
            view.onCFLoadMoreSuccess(careOrFanses);
        }
    }

    @Override
    public void onCFFailed(String msg) {
        view.onCFfailed(msg);
    }
}
