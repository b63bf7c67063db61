/*
 * Loads saved news entries, showing each result as a new list or as an extra page.
 * loadCollectNewsList stores the refresh flag and then asks the model with this presenter as the
 * listener. The success callback reads the flag to choose showCollectNewsList or
 * loadMoreCollectNewsList. Failures go to a single error method.
 */
package cn.gov.mivatra.online.presenter.impl;

import cn.gov.mivatra.online.bean.CollectNewsBean;
import cn.gov.mivatra.online.model.impl.CollectNewsListModelImpl;
import cn.gov.mivatra.online.model.modelInterface.CollectNewsListModel;
import cn.gov.mivatra.online.presenter.CollectNewsListPresenter;
import cn.gov.mivatra.online.ui.view.CollectNewsListView;

import java.util.ArrayList;
import java.util.HashMap;

public class CollectNewsListPresenterImpl implements CollectNewsListPresenter, CollectNewsListModelImpl.OnGetCollectNewsListListener {

    CollectNewsListView collectNewsListView;
    CollectNewsListModel collectNewsListModel;
    /**
     * Starts as false, so a reply that arrives before any load call would be treated as a further
     * page.
     */
    private boolean _isFresh = false;

    public CollectNewsListPresenterImpl(CollectNewsListView collectNewsListView) {
        this.collectNewsListView = collectNewsListView;
        this.collectNewsListModel = new CollectNewsListModelImpl();
    }

    @Override
    public void loadCollectNewsList(HashMap<String, String> param, boolean isFresh) {
        // The flag is stored before the model call, so it is already set when the reply arrives.
        this._isFresh = isFresh;
        collectNewsListModel.getCollectNewsList(param, this);
    }

    @Override
    public void onGetCollectNewsListSuccess(ArrayList<CollectNewsBean> collectNewsBeans) {
        // True replaces the shown list; false appends the entries to it.
        if (_isFresh) {
            collectNewsListView.showCollectNewsList(collectNewsBeans);
        } else {
            collectNewsListView.loadMoreCollectNewsList(collectNewsBeans);
        }
    }

    @Override
    public void onGetCollectNewsListFailure(String msg) {
        collectNewsListView.showCollectNewsListFailMsg(msg);
    }

}
