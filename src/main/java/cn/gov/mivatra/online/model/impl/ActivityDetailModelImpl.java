/*
 * Fetches one ActivityBean from the server with the given params and reports it through
 * OnActivityDetailListener. There is no cache, so without a connection the listener gets the
 * no-network failure at once. A reply that Gson cannot parse becomes a data-error failure, and a
 * failed request becomes a load failure.
 */
package cn.gov.mivatra.online.model.impl;

import cn.gov.mivatra.http.OkHttpUtils;
import cn.gov.mivatra.online.bean.ActivityBean;
import cn.gov.mivatra.online.model.modelInterface.ActivityDetailModel;
import cn.gov.mivatra.utils.NetCheckUtil;

import com.google.gson.Gson;

import java.util.HashMap;

public class ActivityDetailModelImpl implements ActivityDetailModel {


    @Override
    public void getDetail(HashMap<String,String> params, final OnActivityDetailListener listener) {
        OkHttpUtils.ResultCallback<String> moreResultCallback = new OkHttpUtils.ResultCallback<String>() {
            @Override
            public void onSuccess(String response) {
                try {
                    // A fresh Gson is built for each reply. An exception thrown inside
                    // onActivityDetailSuccess is caught as well and reported as a data error.
                    ActivityBean bean = new Gson().fromJson(response, ActivityBean.class);
                    listener.onActivityDetailSuccess(bean);
                }catch (Exception e){
                    listener.onActivityDetailfailed("数据异常！");
                }
            }

            @Override
            public void onFailure(Exception e) {
                listener.onActivityDetailfailed("加载失败！");
            }
        };
        if (NetCheckUtil.isNetConnected()) {
            OkHttpUtils.jsonPost("https://news-api.example/v3/detail_activity", moreResultCallback, params);
        } else {
            listener.onActivityDetailfailed("没有网络");
        }
    }

    public interface OnActivityDetailListener {
        void onActivityDetailSuccess(ActivityBean article);

        void onActivityDetailfailed(String msg);
    }
}
