/*
 * Adds or cancels a collect entry through one method; the isCollect flag picks both the endpoint
 * and which success callback fires. doOrCancelCollect posts the params as JSON when connected,
 * otherwise it reports no network immediately. The reply is read as a JSONObject rather than a
 * bean. A true result field means success, and a false one passes the server's message field to
 * doOrCancelCollectFailed. A failed request and an unparsable body each get their own fixed text.
 */
package cn.gov.mivatra.online.model.impl;

import cn.gov.mivatra.http.OkHttpUtils;
import cn.gov.mivatra.online.model.modelInterface.DoOrCancelCollectModel;
import cn.gov.mivatra.utils.NetCheckUtil;

import java.util.HashMap;

import org.json.JSONObject;

public class DoOrCancelCollectModelImpl implements DoOrCancelCollectModel {


    @Override
    public void doOrCancelCollect(HashMap<String, String> postParams, final boolean isCollect, final DoOrCancelCollectListener listener) {
        OkHttpUtils.ResultCallback<String> callback = new OkHttpUtils.ResultCallback<String>() {
            /**请求成功
             *
             * @param response
             */
            @Override
            public void onSuccess(String response) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    // optBoolean returns false when the key is missing or not a boolean, so a
                    // reply without result is treated as failure. optString likewise yields an
                    // empty string for a missing message, and that empty string is what the
                    // listener then receives.
                    boolean result = jsonObject.optBoolean("result");
                    String message = jsonObject.optString("message");
                    if (result) {
                        if (isCollect) {
                            listener.doCollectSuccess();
                        } else {
                            listener.cancelCollectSuccess();
                        }
                    } else {
                        listener.doOrCancelCollectFailed(message);
                    }
                } catch (Exception e) {
                    listener.doOrCancelCollectFailed("数据异常！");
                }
            }

            /**
             * 请求失败
             *
             * @param e
             */
            @Override
            public void onFailure(Exception e) {
                listener.doOrCancelCollectFailed("请求失败！");
            }
        };
        boolean netConnected = NetCheckUtil.isNetConnected();
        if (netConnected) {
            if (isCollect) {
                //实现添加收藏
                OkHttpUtils.jsonPost("https://api.example/v3/collect", callback, postParams);
            } else {
                //实现取消收藏
                OkHttpUtils.jsonPost("https://api.example/v3/collect_cancel", callback, postParams);

            }
        }else {
            listener.doOrCancelCollectFailed("没有网络");
        }
    }

    public interface DoOrCancelCollectListener {
        void doCollectSuccess();

        void cancelCollectSuccess();

        void doOrCancelCollectFailed(String errorMsg);
    }


}
