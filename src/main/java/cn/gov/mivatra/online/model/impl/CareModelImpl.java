/*
 * Wraps the follow endpoints. check asks whether a follow relation exists, and operate adds or
 * cancels one. Each method first checks connectivity, then posts the caller's parameter map as
 * JSON through OkHttpUtils. An anonymous result callback parses the reply with org.json and passes
 * the outcome to the caller's listener. When the device is offline, no request is sent and the
 * failure method is called directly on the calling thread.
 */
package cn.gov.mivatra.online.model.impl;

import cn.gov.mivatra.http.OkHttpUtils;
import cn.gov.mivatra.online.model.modelInterface.CareModel;
import cn.gov.mivatra.utils.NetCheckUtil;

import java.util.HashMap;

import org.json.JSONObject;

public class CareModelImpl implements CareModel {

    /**
     * In the reply, messageType 1 means followed. Any other value, including a missing field
     * (optInt gives 0), reports false rather than a failure. Only unparsable JSON or a transport
     * error reaches onCareCheckFailed.
     */
    @Override
    public void check(HashMap<String, String> map, final OnCareChecklistener listener) {
        OkHttpUtils.ResultCallback<String> callback = new OkHttpUtils.ResultCallback<String>() {
            @Override
            public void onSuccess(String response) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    if (jsonObject.optInt("messageType") == 1) {
                        listener.onCareCheckSuccess(true);
                    } else {
                        listener.onCareCheckSuccess(false);
                    }
                } catch (Exception e) {
                    listener.onCareCheckFailed("数据异常！");
                }
            }

            @Override
            public void onFailure(Exception e) {
                listener.onCareCheckFailed("请求失败！");
            }
        };

        if (NetCheckUtil.isNetConnected()) {
            OkHttpUtils.jsonPost("https://api.app.example/v3/is_care", callback, map);
        } else {
            listener.onCareCheckFailed("没有网络");
        }
    }

    /**
     * isAdd chooses both the endpoint and which success method fires. Success depends on the
     * boolean result field; optBoolean treats a missing field as false. On failure, the server's
     * message text goes to optCareFailed, or an empty string when message is absent.
     */
    @Override
    public void operate(HashMap<String, String> map, final boolean isAdd, final OnCareOptlistener listener) {
        OkHttpUtils.ResultCallback<String> callback = new OkHttpUtils.ResultCallback<String>() {
            @Override
            public void onSuccess(String response) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    boolean result = jsonObject.optBoolean("result");
                    String message = jsonObject.optString("message");
                    if (result) {
                        if (isAdd) {
                            listener.optCareAddSuccess();
                        } else {
                            listener.optCareCancelSuccess();
                        }
                    } else {
                        listener.optCareFailed(message);
                    }
                } catch (Exception e) {
                    listener.optCareFailed("数据异常！");
                }
            }

            @Override
            public void onFailure(Exception e) {
                listener.optCareFailed("请求失败！");
            }
        };

        // Offline, optCareFailed runs at once and neither endpoint is contacted.
        if (NetCheckUtil.isNetConnected()) {
            if (isAdd) {
                OkHttpUtils.jsonPost("https://api.app.example/v3/mycare_add", callback, map);
            } else {
                OkHttpUtils.jsonPost("https://api.app.example/v3/mycare_cancel", callback, map);

            }
        } else {
            listener.optCareFailed("没有网络");
        }

    }

    /**
     * Receives the follow-check outcome; isCare is true only for messageType 1.
     */
    public interface OnCareChecklistener{
        void onCareCheckSuccess(boolean isCare);
        void onCareCheckFailed(String tip);
    }

    /**
     * Follow-change outcome; which success method fires mirrors the isAdd flag passed to operate.
     */
    public interface OnCareOptlistener {
        void optCareAddSuccess();

        void optCareCancelSuccess();

        void optCareFailed(String message);
    }

}
