/*
 * Sends search requests from a view to a search model and shows each result either as a new search
 * or as an extra page. loadSearchSomething records whether the request is a new search, then hands
 * the parameters and this presenter, as listener, to the model. onSearchSuccess reads that flag to
 * choose the view method. onSearchFailure always passes the message to searchFailView.
 */
package cn.gov.mivatra.online.presenter.impl;

import cn.gov.mivatra.online.bean.DefenseSearchBean;
import cn.gov.mivatra.online.model.impl.DefenseSearchModelImpl;
import cn.gov.mivatra.online.model.modelInterface.DefenseSearchModel;
import cn.gov.mivatra.online.presenter.DefenseSearchPresenter;
import cn.gov.mivatra.online.ui.view.DefenseSearchView;

import java.util.HashMap;

/**
 * Model层监听器，获得Model层的数据回传
 */

public class DefenseSearchPresenterImpl implements DefenseSearchPresenter,DefenseSearchModelImpl.OnSearchSomethingListener{
    /**
     * One shared field holding the latest call's value. It is false before any search, which
     * routes a result to loadMoreSearchView.
     */
    private boolean _isNewSearch;
    private DefenseSearchView defenseSearchView;
    private DefenseSearchModel defenseSearchModel;

    public DefenseSearchPresenterImpl(DefenseSearchView defenseSearchView) {
        this.defenseSearchView = defenseSearchView;
        defenseSearchModel=new DefenseSearchModelImpl();
    }

    /**
     * 由View层调用Presenter层的loadSearchSomething方法
     * @param parms
     * @param newSearch
     */
    @Override
    public void loadSearchSomething(HashMap<String, String> parms, boolean newSearch) {
        //记录下此次刷新操作的信息
        _isNewSearch=newSearch;
        //开始请求网络获取数据，将请求参数传递给Model层，并且将回调方法传入Model层
        defenseSearchModel.searchSomethingFromNet(parms,this);
    }

    /**
     * Model层调用此方法，回调获得数据
     * @param response
     */
    @Override
    public void onSearchSuccess(DefenseSearchBean response) {
        if(_isNewSearch){
            defenseSearchView.showSearchView(response);
        }
        else {
            defenseSearchView.loadMoreSearchView(response);
        }
    }

    @Override
    public void onSearchFailure(String message) {
        defenseSearchView.searchFailView(message);
    }
}
