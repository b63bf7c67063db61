/*
 * Loads TalentBean lists through TalentListModelImpl in two modes chosen by isMate, and picks the
 * view method when results arrive. loadTalentList saves both flags before calling the model, and
 * onGetTalentListSuccess reads them; errors go to a single view method in every mode.
 */
package cn.gov.mivatra.online.presenter.impl;

import cn.gov.mivatra.online.bean.TalentBean;
import cn.gov.mivatra.online.model.impl.TalentListModelImpl;
import cn.gov.mivatra.online.model.modelInterface.TalentListModel;
import cn.gov.mivatra.online.presenter.TalentListPresenter;
import cn.gov.mivatra.online.ui.view.TalentListView;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 人才列表Presenter
 */

public class TalentListPresenterImpl implements TalentListPresenter,TalentListModelImpl.OnGetTalentListListener{

    TalentListView talentListView;
    TalentListModel talentListModel;
    /**
     * Set by each loadTalentList call and consulted only when isMate is false.
     */
    private  boolean isFresh;
    private  boolean isMate;

    public  TalentListPresenterImpl( TalentListView talentListView){
        this.talentListView = talentListView;
        this.talentListModel = new  TalentListModelImpl();
    }
    @Override
    public void loadTalentList(boolean isMate,HashMap<String, String> map, boolean isFresh) {
        this.isFresh = isFresh;
        this.isMate = isMate;
        // isMate is also passed to the model, so it shapes the request as well as the routing of
        // the result.
        talentListModel.getTalentList(isMate,map,this);
    }

    @Override
    public void onGetTalentListSuccess(ArrayList<TalentBean> list) {
        // For example, with isMate true any result goes to showTalentListViewList(true, list)
        // whatever isFresh is. With isMate false, isFresh true gives showTalentListViewList(false,
        // list) and isFresh false gives showMoreTalentListViewList(false, list).
        if(isMate){
            talentListView.showTalentListViewList(true,list);
        }else{
            if(isFresh){
               talentListView.showTalentListViewList(false,list);
            }else {
                talentListView.showMoreTalentListViewList(false,list);
            }
        }

    }

    @Override
    public void onGetTalentListFailure(String msg) {
        talentListView.showTalentListViewError(msg);
    }
}
