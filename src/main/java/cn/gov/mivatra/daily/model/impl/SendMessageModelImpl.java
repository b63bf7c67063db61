/*
 * Posts a message to the comments endpoint and reports to SendListener. The reply is read as a
 * JSON object: ErrorCode 0 means success, and any other code passes the server's ErrorInfo text to
 * sendFailed. No connection, a reply that is not a JSON object, and a transport failure each
 * produce a fixed message instead.
 */
package cn.gov.mivatra.daily.model.impl;

import cn.gov.mivatra.daily.model.modelInterface.SendMessageModel;
import cn.gov.mivatra.http.OkHttpUtils;
import cn.gov.mivatra.utils.NetCheckUtil;

import java.util.HashMap;

import org.json.JSONObject;

public class SendMessageModelImpl implements SendMessageModel {

    @Override
    public void send(HashMap<String, String> params, SendListener listener) {
        OkHttpUtils.ResultCallback<String> callback = new OkHttpUtils.ResultCallback<String>() {
            @Override
            public void onSuccess(String response) {
                try {
                    JSONObject info = new JSONObject(response);
                    // optInt yields 0 when ErrorCode is absent or not numeric, so a reply of {}
                    // counts as success. optString yields "" for a missing ErrorInfo, so
                    // {"ErrorCode":3} calls sendFailed("").
                    int code = info.optInt("ErrorCode");
                    String error = info.optString("ErrorInfo");
                    if (code == 0) {
                        listener.sendSuccess();
                    } else {
                        listener.sendFailed(error);
                    }
                } catch (Exception e) {
                    listener.sendFailed("数据异常！");
                }


            }

            @Override
            public void onFailure(Exception e) {
                listener.sendFailed("服务器异常！");
            }
        };
        if (NetCheckUtil.isNetConnected()) {
            OkHttpUtils.post("http://api-b.newsapp.example/v4/i/comments/comment.json", callback, params);
        } else {
            listener.sendFailed("没有网络");
        }

    }

    public interface SendListener {
        void sendSuccess();

        void sendFailed(String s);
    }
}
