/*
 * Loads pages of articles and decides whether each result replaces the list or is appended to it.
 * getList passes the parameters and the force flag to the model and records the refresh flag. The
 * callback reads that flag to choose refreshArticleList or loadMoreArticleList.
 */
package cn.gov.mivatra.online.presenter.impl;

import cn.gov.mivatra.online.bean.ArticleBean;
import cn.gov.mivatra.online.model.impl.ArticleListModelImpl;
import cn.gov.mivatra.online.model.modelInterface.ArticleListModel;
import cn.gov.mivatra.online.presenter.ArticleListPresenter;
import cn.gov.mivatra.online.ui.view.ArticleListView;

import java.util.ArrayList;
import java.util.HashMap;

public class ArticleListPresenterImpl implements ArticleListPresenter, ArticleListModelImpl.OnArticleListListener {
    private ArticleListView view;
    private ArticleListModel model;

    /**
     * Holds the refresh flag from the most recent getList call; articlesSuccess reads it to route
     * the result.
     */
    private boolean _isRefresh;

    public ArticleListPresenterImpl(ArticleListView view) {
        this.view = view;
        this.model = new ArticleListModelImpl();
    }

    @Override
    public void getList(HashMap<String, String> param, boolean isForce, boolean isFresh) {
        // isForce goes to the model, while isFresh is kept here and only affects routing.
        model.getArticles(param, isForce, this);
        _isRefresh = isFresh;
    }

    @Override
    public void articlesSuccess(ArrayList<ArticleBean> articles) {
        // With true, the articles replace the shown list; with false, they are appended as the
        // next page.
        if (_isRefresh) {
            view.refreshArticleList(articles);
        } else {
            view.loadMoreArticleList(articles);
        }
    }

    @Override
    public void articlesFailed(String msg) {
        view.showErrorMsg(msg);
    }

}
