/*
 * Declares the fourteen news-area operations as asynchronous calls. Each takes a raw HashMap of
 * request parameters and an OkHttpUtils.ResultCallback typed to the expected response bean, and
 * returns nothing, so results reach the caller only through the callback. NewsRemoteSource
 * implements it over HTTP, and NewsRepository implements it by forwarding to such a source, so
 * callers can hold either behind this type.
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

public interface NewsDataSource {

    /**
     * The HashMap is raw, so key and value types are unchecked at compile time; nothing here
     * defines which keys a given call needs.
     */
    void contentList(HashMap hashMap, OkHttpUtils.ResultCallback<ContentListBean> callback);

    void detail(HashMap hashMap, OkHttpUtils.ResultCallback<DetailBean> callback);

    void commentList(HashMap hashMap, OkHttpUtils.ResultCallback<CommentBean> callback);

    void setEvent(HashMap hashMap, OkHttpUtils.ResultCallback<EventBean> callback);

    void addComment(HashMap hashMap, OkHttpUtils.ResultCallback<AddCommentBean> callback);

    /**
     * Collection, content praise and comment praise come as insert/cancel pairs, and all six
     * report through plain BaseBean rather than a payload type of their own.
     */
    void collectInsert(HashMap hashMap, OkHttpUtils.ResultCallback<BaseBean> callback);

    void collectCancel(HashMap hashMap, OkHttpUtils.ResultCallback<BaseBean> callback);

    void contentPraiseInsert(HashMap hashMap, OkHttpUtils.ResultCallback<BaseBean> callback);

    void contentPraiseCancel(HashMap hashMap, OkHttpUtils.ResultCallback<BaseBean> callback);

    void getStatus(HashMap hashMap, OkHttpUtils.ResultCallback<StatusBean> callback);

    void commentPraiseInsert(HashMap hashMap, OkHttpUtils.ResultCallback<BaseBean> callback);

    void commentPraiseCancel(HashMap hashMap, OkHttpUtils.ResultCallback<BaseBean> callback);

    void searchNews(HashMap hashMap, OkHttpUtils.ResultCallback<SearchNewsBean> callback);

    void collectList(HashMap hashMap, OkHttpUtils.ResultCallback<CollectListBean> callback);

}
