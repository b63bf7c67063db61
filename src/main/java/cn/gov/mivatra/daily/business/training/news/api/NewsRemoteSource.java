/*
 * Maps each NewsDataSource call to one remote endpoint by handing the endpoint, the callback and
 * the parameter map to a request helper inherited from AbstractRemoteSource. No method inspects or
 * changes the map or the callback, and each body is a single call. Request building, sending and
 * parsing into the callback's bean type therefore all happen in the helper. Three calls use
 * postJsonDevice, ten use postJsonToken, and search alone uses getObj.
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
import cn.gov.mivatra.http.AbstractRemoteSource;
import cn.gov.mivatra.http.OkHttpUtils;

import java.util.HashMap;

public class NewsRemoteSource extends AbstractRemoteSource implements NewsDataSource {

    @Override
    public void contentList(HashMap hashMap, OkHttpUtils.ResultCallback<ContentListBean> callback) {
        // The argument order here is endpoint, callback, map, the reverse of the interface's
        // map-then-callback order; keep it when adding endpoints.
        postJsonDevice("https://api.news.example/api/content/new/channel/contentList", callback, hashMap);
    }

    @Override
    public void detail(HashMap hashMap, OkHttpUtils.ResultCallback<DetailBean> callback) {
        postJsonDevice("https://api.news.example/api/content/detail", callback, hashMap);
    }

    @Override
    public void commentList(HashMap hashMap, OkHttpUtils.ResultCallback<CommentBean> callback) {
        // Unlike contentList and detail, comment listing uses postJsonToken; switching the helper
        // a method calls changes how the request is sent, not the response type.
        postJsonToken("https://api.news.example/api/content/comment/list", callback, hashMap);
    }

    @Override
    public void setEvent(HashMap hashMap, OkHttpUtils.ResultCallback<EventBean> callback) {
        // The event and status calls share the statistics API yet use different helpers: setEvent
        // goes through postJsonToken, getStatus through postJsonDevice.
        postJsonToken("https://api.news.example/statistics/api/v1/event", callback, hashMap);
    }

    @Override
    public void addComment(HashMap hashMap, OkHttpUtils.ResultCallback<AddCommentBean> callback) {
        postJsonToken("https://api.news.example/pl/api/v1/content/comment/add", callback, hashMap);
    }

    @Override
    public void collectInsert(HashMap hashMap, OkHttpUtils.ResultCallback<BaseBean> callback) {
        postJsonToken("https://api.news.example/api/collection/insert", callback, hashMap);
    }

    @Override
    public void collectCancel(HashMap hashMap, OkHttpUtils.ResultCallback<BaseBean> callback) {
        postJsonToken("https://api.news.example/api/collection/cancel", callback, hashMap);
    }

    @Override
    public void contentPraiseInsert(HashMap hashMap, OkHttpUtils.ResultCallback<BaseBean> callback) {
        postJsonToken("https://api.news.example/api/content/praise/insert", callback, hashMap);
    }

    @Override
    public void contentPraiseCancel(HashMap hashMap, OkHttpUtils.ResultCallback<BaseBean> callback) {
        postJsonToken("https://api.news.example/api/content/praise/cancel", callback, hashMap);
    }

    @Override
    public void getStatus(HashMap hashMap, OkHttpUtils.ResultCallback<StatusBean> callback) {
        postJsonDevice("https://api.news.example/statistics/api/v1/status", callback, hashMap);
    }

    @Override
    public void commentPraiseInsert(HashMap hashMap, OkHttpUtils.ResultCallback<BaseBean> callback) {
        postJsonToken("https://api.news.example/api/comment/praise/insert", callback, hashMap);
    }

    @Override
    public void commentPraiseCancel(HashMap hashMap, OkHttpUtils.ResultCallback<BaseBean> callback) {
        postJsonToken("https://api.news.example/api/comment/praise/cancel", callback, hashMap);
    }

    @Override
    public void searchNews(HashMap hashMap, OkHttpUtils.ResultCallback<SearchNewsBean> callback) {
        // This is the only call made with getObj instead of a JSON post, and the only one sent to
        // a host other than the one the other thirteen use.
        getObj("https://search.news.example/searchOne/ordinarySearch", callback, hashMap);
    }

    @Override
    public void collectList(HashMap hashMap, OkHttpUtils.ResultCallback<CollectListBean> callback) {
        // Listing collections uses postJsonToken, like the insert and cancel calls for the same
        // collection feature.
        postJsonToken("https://api.news.example/api/collection/list", callback, hashMap);
    }
}
