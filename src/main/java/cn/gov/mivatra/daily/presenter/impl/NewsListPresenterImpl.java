/*
 * Loads a page of news through NewsListModel and decides when the result comes back whether it
 * replaces or extends the list on the view. The refresh flag is stored in a field on loadNews and
 * read in onSuccess.
 */
package cn.gov.mivatra.daily.presenter.impl;

import cn.gov.mivatra.daily.bean.NewsItem;
import cn.gov.mivatra.daily.model.impl.NewsListModel;
import cn.gov.mivatra.daily.model.modelInterface.NewsModel;
import cn.gov.mivatra.daily.presenter.NewsListPresenter;
import cn.gov.mivatra.daily.ui.userInterface.NewsListView;

import java.util.HashMap;
import java.util.List;

public class NewsListPresenterImpl implements NewsListPresenter, NewsListModel.OnLoadNewsListListener {


    private NewsListView mnNewsListView;
    private NewsModel newsListModel = new NewsListModel();
    /**
     * Holds the isRefresh of the most recent loadNews; a second call before the first result
     * arrives overwrites it, and that later value decides how the earlier result is shown.
     */
    private boolean _isRefresh;

    public NewsListPresenterImpl(NewsListView newsListView) {
        mnNewsListView = newsListView;
    }


    @Override
    public void loadNews(HashMap<String, String> params, boolean isRefresh) {
        this._isRefresh = isRefresh;
        newsListModel.loadNews(params,this);
    }

    @Override
    public void onSuccess(List<NewsItem> items, List<NewsItem> topItems) {
        // A refresh passes both the items and the top items; an append passes only the items.
        if (_isRefresh){
            mnNewsListView.refreshNews(items,topItems);
        }else {
            mnNewsListView.addNews(items);

        }
    }

    @Override
    public void onFailure(String msg) {
        mnNewsListView.showLoadFailMsg(msg);
    }
}
