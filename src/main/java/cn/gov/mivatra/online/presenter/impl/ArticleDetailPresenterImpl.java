/*
 * Fetches an article's detail from a model and shows it on the view. getArticleDetailFromNet
 * forwards the parameters with this presenter as the listener. onGetArticleDetailSuccess passes
 * the detail bean to showArticleDetailContent, and onGetArticleDetailFailure passes the message to
 * showArticleDetailError.
 */
package cn.gov.mivatra.online.presenter.impl;

import cn.gov.mivatra.online.bean.ArticleDetailBean;
import cn.gov.mivatra.online.model.impl.ArticleDetailModelImpl;
import cn.gov.mivatra.online.model.modelInterface.ArticleDetailModel;
import cn.gov.mivatra.online.presenter.ArticleDetailPresenter;
import cn.gov.mivatra.online.ui.view.ArticleDetailView;

import java.util.HashMap;

public class ArticleDetailPresenterImpl implements ArticleDetailPresenter, ArticleDetailModelImpl.OnGetArticleDetailListener {

    private ArticleDetailModel articleDetailModel;
    private ArticleDetailView articleDetailView;

    public ArticleDetailPresenterImpl(ArticleDetailView articleDetailView) {
        this.articleDetailModel = new ArticleDetailModelImpl();
        this.articleDetailView = articleDetailView;
    }

    @Override
    public void getArticleDetailFromNet(HashMap<String, String> param) {
        // The model replies through the two listener methods below.
        articleDetailModel.getArticleDetail(param, this);
    }

    @Override
    public void onGetArticleDetailSuccess(ArticleDetailBean articleDetailBean) {
        articleDetailView.showArticleDetailContent(articleDetailBean);
    }

    @Override
    public void onGetArticleDetailFailure(String msg) {
        articleDetailView.showArticleDetailError(msg);
    }
}
