/*
 * Loads recommendations related to a detail page and passes them to a listener. Only a success
 * callback exists.
 */
package cn.gov.mivatra.daily.model.impl;

import cn.gov.mivatra.daily.bean.RecommendBean;
import cn.gov.mivatra.daily.model.modelInterface.DetailRecommendModel;
import cn.gov.mivatra.http.OkHttpUtils;
import cn.gov.mivatra.utils.GsonUtil;
import cn.gov.mivatra.utils.NetCheckUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DetailRecommendImpl implements DetailRecommendModel {

    @Override
    public void loadDetailRecommend(HashMap<String, String> params, OnLoadDetailRecommendListener mLoadRecommendListener) {
        // Forwards to the helper, where the listener is final so the callback can capture it.
        loadDetailRecommendFromNet(params, mLoadRecommendListener);
    }

    private void loadDetailRecommendFromNet(HashMap<String, String> params, final OnLoadDetailRecommendListener listener) {
        OkHttpUtils.ResultCallback<String> callback = new OkHttpUtils.ResultCallback<String>() {
            @Override
            public void onSuccess(String response) {
                try {
                    // The list from getListFromJson is handed on as an ArrayList. Any exception
                    // during parsing or hand-over is swallowed below, so the listener only hears
                    // about a successful load.
                    List<RecommendBean> relist = GsonUtil.getListFromJson(response,RecommendBean.class);
                    listener.onLoadRecommendSuccess((ArrayList<RecommendBean>) relist);
                }catch (Exception e) {

                }

            }
            @Override
            public void onFailure(Exception e) {

            }
        };
        // When offline, nothing is requested and the listener is not called.
        if (NetCheckUtil.isNetConnected()) {
            OkHttpUtils.post("http://news-api.example/v4/i/statuses/itemrecommend.json", callback, params);
       }

    }

    public interface OnLoadDetailRecommendListener {
        void onLoadRecommendSuccess(ArrayList<RecommendBean> recommends);
    }
}
