/*
 * Drives an article detail screen from two separate loads: the article body through NewsDetailImpl
 * and related recommendations through DetailRecommendImpl. This presenter registers itself as the
 * listener for both, so the body's onSuccess and onFailure and the recommendations'
 * onLoadRecommendSuccess all arrive here and are routed to their own view. Only the body load
 * toggles the progress indicator, and the two loads can be started independently and in either
 * order.
 */
package cn.gov.mivatra.daily.presenter.impl;

import cn.gov.mivatra.daily.bean.NewsItem;
import cn.gov.mivatra.daily.bean.RecommendBean;
import cn.gov.mivatra.daily.model.impl.DetailRecommendImpl;
import cn.gov.mivatra.daily.model.impl.NewsDetailImpl;
import cn.gov.mivatra.daily.model.modelInterface.DetailRecommendModel;
import cn.gov.mivatra.daily.model.modelInterface.NewsDetailModel;
import cn.gov.mivatra.daily.presenter.NewsDetailPresenter;
import cn.gov.mivatra.daily.ui.userInterface.DetailRecommendView;
import cn.gov.mivatra.daily.ui.userInterface.NewsDetailView;
import cn.gov.mivatra.utils.CheckUtils;

import java.util.ArrayList;
import java.util.HashMap;

public class NewsDetailPresenterImpl implements NewsDetailPresenter, NewsDetailImpl.OnLoadNewsDetailListener, DetailRecommendImpl.OnLoadDetailRecommendListener{

    private NewsDetailView newsDetailView;
    private DetailRecommendView detailRecommendView;
    private NewsDetailModel newsDetailModel;
    private DetailRecommendModel detailRecommendModel;

    /**
     * Each model is created here and kept for the presenter's lifetime, so repeated loads reuse
     * the same model objects.
     */
    public NewsDetailPresenterImpl(NewsDetailView newsDetailView, DetailRecommendView detailRecommendView){
        this.newsDetailView = newsDetailView;
        this.detailRecommendView = detailRecommendView;
        this.newsDetailModel = new NewsDetailImpl();
        this.detailRecommendModel = new DetailRecommendImpl();
    }

    @Override
    public void loadNewsDetail(HashMap<String, String> params) {
        // Progress is shown before the request so that either callback, success or failure, has an
        // indicator to hide.
        newsDetailView.showProgress();
        newsDetailModel.loadNewsDetail(params,this);
    }

    @Override
    public void loadDetailRecommend(HashMap<String, String> params) {
        detailRecommendModel.loadDetailRecommend(params,this);
    }

    @Override
    public void onSuccess(ArrayList<NewsItem> newsItems) {
        // A list that CheckUtils reports as empty is not shown, yet hideProgress still runs below,
        // so the indicator does not stay up on an empty result.
        if(!CheckUtils.isEmptyList(newsItems)){
            newsDetailView.showNewsDetailContent(newsItems);
        }
        newsDetailView.hideProgress();
    }

    @Override
    public void onFailure(String msg) {
        newsDetailView.hideProgress();
    }

    @Override
    public void onLoadRecommendSuccess(ArrayList<RecommendBean> recommendBeanList) {
        if(!CheckUtils.isEmptyList(recommendBeanList)){
           detailRecommendView.showDetailRecommend(recommendBeanList);
        }
    }
}
