/*
 * Follows the same refresh-or-append flow as the online list, but is backed by
 * OfflineNewsModelImpl: loadOfflineNews records the refresh flag and hands the parameters to the
 * model with this presenter as listener. The model's result is then routed to refreshOfflineNews
 * or addOfflineNews.
 */
package cn.gov.mivatra.daily.presenter.impl;

import cn.gov.mivatra.daily.bean.NewsItem;
import cn.gov.mivatra.daily.model.impl.OfflineNewsModelImpl;
import cn.gov.mivatra.daily.model.modelInterface.OfflineNewsModel;
import cn.gov.mivatra.daily.presenter.OfflineNewsPresenter;
import cn.gov.mivatra.daily.ui.userInterface.OfflineNewsListView;

import java.util.HashMap;
import java.util.List;

public class OfflineNewsPresenterImpl implements OfflineNewsPresenter,
        OfflineNewsModelImpl.onLoadOfflineNewsListener {
    private OfflineNewsModel offlineNewsModel;
    private OfflineNewsListView offlineNewsListView;
    /**
     * Written on each load and read on success; because it is a single field, overlapping loads
     * share whichever value was set last.
     */
    private boolean isRefresh;

    public OfflineNewsPresenterImpl(OfflineNewsListView offlineNewsListView){
        this.offlineNewsListView = offlineNewsListView;
        this.offlineNewsModel = new OfflineNewsModelImpl();
    }

    @Override
    public void loadOfflineNews(HashMap<String, String> params, boolean isRefresh) {
        this.isRefresh = isRefresh;
        offlineNewsModel.loadOfflineNews(params,this);
    }

    @Override
    public void onLoadOfflineNewsSuccess(List<NewsItem> newsItemList, List<NewsItem> topNewsItemList) {
        // A refresh passes both lists, top items included; an append passes only the regular
        // items, so topNewsItemList is not delivered for appended pages.
        if(isRefresh){
            offlineNewsListView.refreshOfflineNews(newsItemList,topNewsItemList);
        }else {
            offlineNewsListView.addOfflineNews(newsItemList);

        }
    }

    @Override
    public void onLoadOfflineNewsFailure(String message) {
        offlineNewsListView.showLoadOfflineNewsFail(message);
    }
}
