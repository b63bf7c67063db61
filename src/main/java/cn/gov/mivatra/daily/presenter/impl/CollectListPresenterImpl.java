/*
 * Feeds a list view with CollectItem entries from a collect-list model, reusing the news-list
 * presenter interface. A successful load either replaces the view's list or appends to it,
 * depending on the flag given to loadNews; failures reach the view as a message.
 */
package cn.gov.mivatra.daily.presenter.impl;

import cn.gov.mivatra.daily.bean.CollectItem;
import cn.gov.mivatra.daily.model.impl.CollectListModelImpl;
import cn.gov.mivatra.daily.model.modelInterface.CollectListModel;
import cn.gov.mivatra.daily.presenter.NewsListPresenter;
import cn.gov.mivatra.daily.ui.userInterface.CollectListView;

import java.util.HashMap;
import java.util.List;

/**
 * @file   CollectListPresenterImpl.java
 */
public class CollectListPresenterImpl implements NewsListPresenter, CollectListModelImpl.CollectListLoadListener {
    private CollectListView collectListView;
    private CollectListModel collectListModel;
    /**
     * Set by loadNews and read by onSuccess; a second loadNews before the model reports the first
     * result overwrites it, so both results follow the later flag.
     */
    private boolean _isRefresh;

    public CollectListPresenterImpl(CollectListView collectListView) {
        this.collectListView = collectListView;
        collectListModel = new CollectListModelImpl();
    }

    @Override
    public void loadNews(HashMap<String, String> stringStringHashMap, boolean state) {
        _isRefresh = state;
        collectListModel.getCollectList(stringStringHashMap, this);
    }

    @Override
    public void onSuccess(List<CollectItem> collectList) {
        if (_isRefresh){
            collectListView.refreshNews(collectList);
        }else {
            collectListView.addNews(collectList);
        }
    }

    @Override
    public void onFailure(String msg) {
        collectListView.showLoadFailMsg(msg);
    }
}
