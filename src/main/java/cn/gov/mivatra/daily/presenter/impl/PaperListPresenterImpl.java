/*
 * Feeds the newspaper page list into the generic NewsListView by implementing NewsListPresenter
 * over PaperListModelImpl; results come back through onPaperListSuccess or onPaperListFailure.
 */
package cn.gov.mivatra.daily.presenter.impl;

import cn.gov.mivatra.daily.bean.NewsItem;
import cn.gov.mivatra.daily.model.impl.PaperListModelImpl;
import cn.gov.mivatra.daily.model.modelInterface.PaperListModel;
import cn.gov.mivatra.daily.presenter.NewsListPresenter;
import cn.gov.mivatra.daily.ui.userInterface.NewsListView;

import java.util.ArrayList;
import java.util.HashMap;

public class PaperListPresenterImpl implements NewsListPresenter,PaperListModelImpl.OnLoadListListener{

    private PaperListModel paperListModel;
    private NewsListView mnNewsListView;

    public PaperListPresenterImpl(NewsListView newsListView){
        paperListModel = new PaperListModelImpl();
        mnNewsListView = newsListView;
    }

    @Override
    public void loadNews(HashMap<String, String> params, boolean isRefresh) {
        // Only params reach the model; the isRefresh argument has no effect on this path, and
        // every result is delivered through refreshNews.
        paperListModel.loadNews(params,this);
    }

    @Override
    public void onPaperListSuccess(ArrayList<NewsItem> paperItems) {
        // Passes null as the top items, so the view's refreshNews must accept a null second list.
        mnNewsListView.refreshNews(paperItems, null);
    }

    @Override
    public void onPaperListFailure(String msg) {
        mnNewsListView.showLoadFailMsg(msg);
    }
}
