/*
 * Runs a search request and delivers the parsed DefenseSearchBean to an OnSearchSomethingListener.
 * searchSomethingFromNet posts the params as JSON only when a connection is reported. Otherwise
 * onSearchFailure receives the no-network text before the method returns. Failures are split by
 * message: a body Gson cannot parse gives a data-error text, and a failed request gives a
 * load-failed text.
 */
package cn.gov.mivatra.online.model.impl;

import cn.gov.mivatra.http.OkHttpUtils;
import cn.gov.mivatra.online.bean.DefenseSearchBean;
import cn.gov.mivatra.online.model.modelInterface.DefenseSearchModel;
import cn.gov.mivatra.utils.NetCheckUtil;

import com.google.gson.Gson;

import java.util.HashMap;

public class DefenseSearchModelImpl implements DefenseSearchModel {
    /**
     * 搜索列表数据
     *
     * @param postParams
     * @param listener
     */
    @Override
    public void searchSomethingFromNet(HashMap<String, String> postParams, final OnSearchSomethingListener listener) {
        OkHttpUtils.ResultCallback<String> callback = new OkHttpUtils.ResultCallback<String>() {

            @Override
            public void onSuccess(String response) {
                try {
                    // The response body must match DefenseSearchBean's shape; a mismatch that
                    // makes Gson throw is routed to onSearchFailure with the data-error text.
                    DefenseSearchBean defenseSearchBean = new Gson().fromJson(response, DefenseSearchBean.class);
                    listener.onSearchSuccess(defenseSearchBean);
                } catch (Exception e) {
                    listener.onSearchFailure("数据异常！");
                }
            }

            @Override
            public void onFailure(Exception e) {
                listener.onSearchFailure("加载失败！");

            }
        };
        boolean netConnected = NetCheckUtil.isNetConnected();
        if (netConnected) {
            OkHttpUtils.jsonPost("https://api.example/v3/search", callback, postParams);
        } else {
            listener.onSearchFailure("没有网络");
        }
    }

    /*****************************************接口回调***********************************************/
    public interface OnSearchSomethingListener {
        void onSearchSuccess(DefenseSearchBean defenseSearchBean);

        void onSearchFailure(String errorMsg);
    }
}
