/*
 * Runs news searches through SearchModelImpl and decides for each result whether it starts a new
 * result list or extends the current one. searchForNews hands the parameters to the model with
 * this presenter as listener and stores the isNewSearch flag, which onSuccess reads to pick the
 * view call.
 */
package cn.gov.mivatra.daily.presenter.impl;

import cn.gov.mivatra.daily.bean.SearchListEntry;
import cn.gov.mivatra.daily.model.impl.SearchModelImpl;
import cn.gov.mivatra.daily.model.modelInterface.SearchModel;
import cn.gov.mivatra.daily.presenter.SearchPresenter;
import cn.gov.mivatra.daily.ui.userInterface.SearchListView;

import java.util.HashMap;
import java.util.List;

public class SearchPresenterImpl implements SearchPresenter,SearchModelImpl.OnLoadNewsListListener {

    private SearchModel searchModel = new SearchModelImpl();
    private SearchListView mSearchListView;
    private boolean _isNewSearch;

    public SearchPresenterImpl(SearchListView searchListView){
        this.mSearchListView = searchListView;
    }

    @Override
    public void searchForNews(HashMap<String, String> params, boolean isNewSearch) {
        searchModel.searchForNews(params,this);
        _isNewSearch = isNewSearch;
    }

    @Override
    public void onSuccess(List<SearchListEntry> searchListEntries) {
        // A new search hands the entries to the view's searchForNews; any other call appends them
        // through addNews.
        if (_isNewSearch){
            mSearchListView.searchForNews(searchListEntries);
        }else {
            mSearchListView.addNews(searchListEntries);

        }
    }

    @Override
    public void onFailure(String msg) {
        mSearchListView.showLoadFailMsg(msg);

    }
}
