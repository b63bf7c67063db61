/*
 * Provides one shared NewsDataSource that callers reach through getInstance and that forwards
 * every call, unchanged, to a NewsRemoteSource created in its private constructor. The map and
 * callback pass straight through, so results and errors arrive exactly as the remote source
 * delivers them. Because the delegate is held as the interface type, routing through another
 * implementation would only need a different assignment in the constructor.
 */
package cn.gov.mivatra.daily.business.training.news.api;

import cn.gov.mivatra.daily.bean.BaseBean;
import cn.gov.mivatra.daily.business.training.news.bean.AddCommentBean;
import cn.gov.mivatra.daily.business.training.news.bean.CollectListBean;
import cn.gov.mivatra.daily.business.training.news.bean.CommentBean;
import cn.gov.mivatra.daily.business.training.news.bean.ContentListBean;
import cn.gov.mivatra.daily.business.training.news.bean.DetailBean;
import cn.gov.mivatra.daily.business.training.news.bean.EventBean;
import cn.gov.mivatra.daily.business.training.news.bean.SearchNewsBean;
import cn.gov.mivatra.daily.business.training.news.bean.StatusBean;
import cn.gov.mivatra.http.OkHttpUtils;

import java.util.HashMap;

public class NewsRepository implements NewsDataSource {

    /**
     * Holds the single instance; it is created by the first getInstance call and never cleared in
     * this class.
     */
    private static NewsRepository mailRepository;

    /**
     * Assigned once in the constructor and never reassigned, so every forwarded call reaches the
     * same NewsRemoteSource.
     */
    private NewsDataSource newsDataSource;

    /**
     * Private so that instances come only from getInstance.
     */
    private NewsRepository() {
        newsDataSource = new NewsRemoteSource();
    }

    public static NewsRepository getInstance() {

        // Lazy creation: the first call builds the repository together with its remote source, and
        // later calls return that same object.
        if (mailRepository == null) {
            mailRepository = new NewsRepository();
        }

        return mailRepository;
    }

    @Override
    public void contentList(HashMap hashMap, OkHttpUtils.ResultCallback<ContentListBean> callback) {
        // Each override below is a one-line pass-through with no caching, retry or parameter
        // checks, so the behaviour is entirely the delegate's.
        newsDataSource.contentList(hashMap, callback);
    }

    @Override
    public void detail(HashMap hashMap, OkHttpUtils.ResultCallback<DetailBean> callback) {
        newsDataSource.detail(hashMap, callback);
    }

    @Override
    public void commentList(HashMap hashMap, OkHttpUtils.ResultCallback<CommentBean> callback) {
        newsDataSource.commentList(hashMap, callback);
    }

    @Override
    public void setEvent(HashMap hashMap, OkHttpUtils.ResultCallback<EventBean> callback) {
        newsDataSource.setEvent(hashMap, callback);
    }

    @Override
    public void addComment(HashMap hashMap, OkHttpUtils.ResultCallback<AddCommentBean> callback) {
        newsDataSource.addComment(hashMap, callback);
    }

    @Override
    public void collectInsert(HashMap hashMap, OkHttpUtils.ResultCallback<BaseBean> callback) {
        newsDataSource.collectInsert(hashMap, callback);
    }

    @Override
    public void collectCancel(HashMap hashMap, OkHttpUtils.ResultCallback<BaseBean> callback) {
        newsDataSource.collectCancel(hashMap, callback);
    }

    @Override
    public void contentPraiseInsert(HashMap hashMap, OkHttpUtils.ResultCallback<BaseBean> callback) {
        newsDataSource.contentPraiseInsert(hashMap, callback);
    }

    @Override
    public void contentPraiseCancel(HashMap hashMap, OkHttpUtils.ResultCallback<BaseBean> callback) {
        newsDataSource.contentPraiseCancel(hashMap, callback);
    }

    @Override
    public void getStatus(HashMap hashMap, OkHttpUtils.ResultCallback<StatusBean> callback) {
        newsDataSource.getStatus(hashMap, callback);
    }

    @Override
    public void commentPraiseInsert(HashMap hashMap, OkHttpUtils.ResultCallback<BaseBean> callback) {
        newsDataSource.commentPraiseInsert(hashMap, callback);
    }

    @Override
    public void commentPraiseCancel(HashMap hashMap, OkHttpUtils.ResultCallback<BaseBean> callback) {
        newsDataSource.commentPraiseCancel(hashMap, callback);
    }

    @Override
    public void searchNews(HashMap hashMap, OkHttpUtils.ResultCallback<SearchNewsBean> callback) {
        newsDataSource.searchNews(hashMap, callback);
    }

    @Override
    public void collectList(HashMap hashMap, OkHttpUtils.ResultCallback<CollectListBean> callback) {
        newsDataSource.collectList(hashMap, callback);
    }
}
