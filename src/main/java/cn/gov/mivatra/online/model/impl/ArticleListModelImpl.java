/*
 * Fetches a page of articles from one of two server lists, chosen by isPersonList, and hands the
 * parsed list to OnArticleListListener. Nothing is cached, and no request is made when offline. An
 * empty reply is not parsed; it is passed to articlesFailed as the message itself.
 */
package cn.gov.mivatra.online.model.impl;

import cn.gov.mivatra.http.OkHttpUtils;
import cn.gov.mivatra.online.bean.ArticleBean;
import cn.gov.mivatra.online.model.modelInterface.ArticleListModel;
import cn.gov.mivatra.utils.CheckUtils;
import cn.gov.mivatra.utils.GsonUtil;
import cn.gov.mivatra.utils.NetCheckUtil;

import java.util.ArrayList;
import java.util.HashMap;

public class ArticleListModelImpl implements ArticleListModel {


    @Override
    public void getArticles(HashMap<String,String> params, final boolean isPersonList, final OnArticleListListener listener) {
        OkHttpUtils.ResultCallback<String> articlesResultCallback = new OkHttpUtils.ResultCallback<String>() {
            @Override
            public void onSuccess(String response) {
                // A reply that CheckUtils counts as empty is treated as a failure rather than an
                // empty list, and it goes on unchanged as the failure text.
                if (!CheckUtils.isEmptyStr(response)){
                    try {
                        ArrayList<ArticleBean> mList;
                        mList= GsonUtil.getListFromJson(response,ArticleBean.class);
                        listener.articlesSuccess(mList);

                    }catch (Exception e){
                        listener.articlesFailed("数据异常！");
                    }
                }else {
                    listener.articlesFailed(response);
                }
            }

            @Override
            public void onFailure(Exception e) {
                listener.articlesFailed("加载失败！");
            }
        };
        if (NetCheckUtil.isNetConnected()){
            // The flag only picks the endpoint; both branches post the same params with the same
            // callback.
            if (isPersonList) {
                OkHttpUtils.jsonPost("https://news-api.example/v3/guofang/person/list", articlesResultCallback, params);
            } else {
                OkHttpUtils.jsonPost("https://news-api.example/v3/guofang/list", articlesResultCallback, params);
            }
        }else {
            listener.articlesFailed("没有网络");
        }

    }

    public interface OnArticleListListener {
        void articlesSuccess(ArrayList<ArticleBean> articles);
        void articlesFailed(String msg);
    }

}
