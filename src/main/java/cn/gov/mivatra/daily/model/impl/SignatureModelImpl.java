/*
 * Fetches a user signature by sending the params as JSON and hands the "usersig" value to
 * OnSignatureListener. Offline, the listener fails without a request. A reply that is not a JSON
 * object gives the data-error message, and a transport failure gives the load-failed message.
 */
package cn.gov.mivatra.daily.model.impl;

import cn.gov.mivatra.daily.model.modelInterface.SignatureModel;
import cn.gov.mivatra.http.OkHttpUtils;
import cn.gov.mivatra.utils.NetCheckUtil;

import java.util.HashMap;

import org.json.JSONObject;

public class SignatureModelImpl implements SignatureModel {
    @Override
    public void getSignature(HashMap<String, String> params, final OnSignatureListener listener) {
        OkHttpUtils.ResultCallback<String> callback = new OkHttpUtils.ResultCallback<String>() {
            @Override
            public void onSuccess(String response) {
                try {
                    JSONObject info = new JSONObject(response);
                    // optString returns "" when usersig is missing. That empty string still goes
                    // to onSuccess and is not treated as a failure.
                    String signature = info.optString("usersig");
                    listener.onSuccess(signature);
                } catch (Exception e) {
                    listener.onFailure("数据异常！");

                }

            }

            @Override
            public void onFailure(Exception e) {
                listener.onFailure("加载失败！");
            }
        };
        if (NetCheckUtil.isNetConnected()) {
            OkHttpUtils.jsonPost("https://api-c.newsapp.example/v3/usersig", callback, params);
        } else {
            listener.onFailure("没有网络");
        }
    }

    public interface OnSignatureListener {
        void onSuccess(String sign);

        void onFailure(String s);
    }
}
