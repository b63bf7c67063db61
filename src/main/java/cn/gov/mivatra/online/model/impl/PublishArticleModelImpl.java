/*
 * Publishes an article by posting caller-supplied params and reports the outcome through
 * OnPublishListener. The request is sent only when a connection is reported. Success is read from
 * an "ActionStatus" string rather than a boolean "result": only the exact value "OK" counts,
 * otherwise the "ErrorInfo" field is passed to onPublishFailed. Parse errors and transport
 * failures map to fixed texts.
 */
package cn.gov.mivatra.online.model.impl;

import cn.gov.mivatra.http.OkHttpUtils;
import cn.gov.mivatra.online.model.modelInterface.PublishArticleModel;
import cn.gov.mivatra.utils.NetCheckUtil;

import java.util.HashMap;

import org.json.JSONObject;

/**
 * 发表文章
 */
public class PublishArticleModelImpl implements PublishArticleModel {
    public interface OnPublishListener {
        void onPublishSuccess();

        void onPublishFailed(String error);
    }

    @Override
    public void send(HashMap<String, String> params, final OnPublishListener listener) {
        OkHttpUtils.ResultCallback<String> resultCallback = new OkHttpUtils.ResultCallback<String>() {
            @Override
            public void onSuccess(String response) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    String status = jsonObject.optString("ActionStatus");
                    // optString returns a non-null string even for a missing field, so equals
                    // cannot throw here; the match is case-sensitive, so "ok" counts as failure.
                    if (status.equals("OK")) {
                        listener.onPublishSuccess();
                    } else {
                        String err = jsonObject.optString("ErrorInfo");
                        listener.onPublishFailed(err);
                    }

                } catch (Exception e) {
                    listener.onPublishFailed("数据异常！");
                }
            }

            @Override
            public void onFailure(Exception e) {
                listener.onPublishFailed("发送失败！");
            }
        };
        if (NetCheckUtil.isNetConnected()) {
            OkHttpUtils.jsonPost("https://api.online-app.example/v3/guofang/write", resultCallback, params);
        } else {
            listener.onPublishFailed("没有网络");
        }
    }
}
