/*
 * Checks, sets and clears a support state through three endpoints that share one listener
 * interface. Each method posts the caller's params and maps the JSON result flag onto a pair of
 * callbacks. checkSupport maps it to hasSupport or nothasSupport, support to supSuc or supFail,
 * and unsupport to unsupSuc or unsupFail. checkSupport reports its errors through supFail, so a
 * caller using one listener for everything cannot tell a failed check from a failed support by the
 * callback alone.
 */
package cn.gov.mivatra.online.model.impl;

import cn.gov.mivatra.http.OkHttpUtils;
import cn.gov.mivatra.online.model.modelInterface.StateSupportModel;
import cn.gov.mivatra.utils.NetCheckUtil;

import java.util.HashMap;

import org.json.JSONObject;

public class StateSupportModelImpl implements StateSupportModel {
    /**
     * Six callbacks are shared by all three methods. An implementer must handle supFail for both
     * checkSupport and support, and unsupFail only for unsupport.
     */
    public interface OnSupportListener {
        void supSuc();
        void unsupSuc();
        void supFail(String msg);
        void unsupFail(String msg);
        void hasSupport();
        void nothasSupport();
    }

    @Override
    public void checkSupport(HashMap<String, String> params, final OnSupportListener listener) {
        OkHttpUtils.ResultCallback resultCallback = new OkHttpUtils.ResultCallback<String>() {
            @Override
            public void onSuccess(String response) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    // A reply without a boolean result reads as false, so it is reported as
                    // nothasSupport rather than as an error.
                    boolean result = jsonObject.optBoolean("result");
                    if (result) {
                        listener.hasSupport();
                    } else {
                        listener.nothasSupport();
                    }
                } catch (Exception e) {
                    listener.supFail("数据异常！");
                }
            }

            @Override
            public void onFailure(Exception e) {
                listener.supFail("请求异常！");
            }
        };
        if (NetCheckUtil.isNetConnected()) {
            OkHttpUtils.jsonPost("https://api.example/v3/check_support", resultCallback, params);
        } else {
            listener.supFail("没有网络");
        }
    }

    @Override
    public void support(HashMap<String, String> params, final OnSupportListener listener) {
        OkHttpUtils.ResultCallback resultCallback = new OkHttpUtils.ResultCallback<String>() {
            @Override
            public void onSuccess(String response) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    // Only a true result counts as success. False or missing gives supFail with
                    // the fixed failure text, and the server sends no message of its own.
                    boolean result = jsonObject.optBoolean("result");
                    if (result) {
                        listener.supSuc();
                    } else {
                        listener.supFail("点赞失败");
                    }
                } catch (Exception e) {
                    listener.supFail("数据异常！");
                }
            }

            @Override
            public void onFailure(Exception e) {
                listener.supFail("点赞失败！");
            }
        };
        if (NetCheckUtil.isNetConnected()) {
            OkHttpUtils.jsonPost("https://api.example/v3/thumbsup", resultCallback, params);
        } else {
            listener.supFail("没有网络");
        }
    }

    @Override
    public void unsupport(HashMap<String, String> params, final OnSupportListener listener) {
        OkHttpUtils.ResultCallback resultCallback = new OkHttpUtils.ResultCallback<String>() {
            @Override
            public void onSuccess(String response) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    // Same handling as support: true gives unsupSuc, and anything else gives
                    // unsupFail.
                    boolean result = jsonObject.optBoolean("result");
                    if (result) {
                        listener.unsupSuc();
                    } else {
                        listener.unsupFail("取消点赞失败");
                    }
                } catch (Exception e) {
                    listener.unsupFail("数据异常！");
                }
            }

            @Override
            public void onFailure(Exception e) {
                listener.unsupFail("取消点赞失败！");
            }
        };
        // Offline, unsupport fails straight away through unsupFail without sending anything.
        if (NetCheckUtil.isNetConnected()) {
            OkHttpUtils.jsonPost("https://api.example/v3/unThumbsup", resultCallback, params);
        } else {
            listener.unsupFail("没有网络");
        }
    }

}
