/*
 * Publishes a post: the caller's params are posted to the send endpoint, and the reply becomes one
 * of two listener calls. The callback reads the JSON result flag. When that flag is false, the
 * reply's status text becomes the failure message. When the connectivity check fails, no request
 * is sent and the listener fails at once.
 */
package cn.gov.mivatra.online.model.impl;

import cn.gov.mivatra.http.OkHttpUtils;
import cn.gov.mivatra.online.model.modelInterface.PublishStateModel;
import cn.gov.mivatra.utils.NetCheckUtil;

import java.util.HashMap;

import org.json.JSONObject;

public class PublishStateModelImpl implements PublishStateModel {
    public interface OnPublishListener {
        void onPublishSuccess();
        void onPublishFailed(String msg);
    }
    @Override
    public void send(HashMap<String, String> params, final OnPublishListener listener) {
        OkHttpUtils.ResultCallback resultCallback = new OkHttpUtils.ResultCallback<String>() {
            @Override
            public void onSuccess(String response) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    // optBoolean gives false when the key is missing or not a boolean, so a reply
                    // without result counts as a failure. optString gives an empty string for a
                    // missing status, which is then passed on as the message.
                    boolean result = jsonObject.optBoolean("result");
                    String status = jsonObject.optString("status");
                    if (result) {
                        listener.onPublishSuccess();
                    } else {
                        listener.onPublishFailed(status);
                    }
                } catch (Exception e) {
                    // Exceptions thrown by onPublishSuccess are caught here as well, so the
                    // listener can receive a failure right after its own success handler throws.
                    listener.onPublishFailed("数据异常！");
                }
            }

            @Override
            public void onFailure(Exception e) {
                listener.onPublishFailed("发送失败！");
            }
        };
        if (NetCheckUtil.isNetConnected()) {
            OkHttpUtils.jsonPost("https://api.example/v3/send_dynamic", resultCallback, params);
        } else {
            listener.onPublishFailed("没有网络");
        }
    }
}
