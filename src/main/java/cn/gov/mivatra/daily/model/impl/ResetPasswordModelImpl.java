/*
 * Asks the server to reset a password with the caller's params and reports through
 * ResetPasswordReCallListener. Offline, the failure is reported synchronously and nothing is sent.
 * Otherwise the reply is parsed as a UserItemBean: messagetype "1" means success and any other
 * value gives the reset-failed message. A parse error or null field gives the data-error message,
 * and a transport error the load-failed message.
 */
package cn.gov.mivatra.daily.model.impl;

import cn.gov.mivatra.daily.bean.UserItemBean;
import cn.gov.mivatra.daily.model.modelInterface.ResetPasswordModel;
import cn.gov.mivatra.http.OkHttpUtils;
import cn.gov.mivatra.utils.NetCheckUtil;

import com.google.gson.Gson;

import java.util.HashMap;

public class ResetPasswordModelImpl implements ResetPasswordModel {


    @Override
    public void reset(HashMap<String, String> params, ResetPasswordReCallListener listener) {
        OkHttpUtils.ResultCallback<String> callback = new OkHttpUtils.ResultCallback<String>() {
            @Override
            public void onSuccess(String response) {
                try {
                    Gson gson = new Gson();
                    UserItemBean bean = gson.fromJson(response, UserItemBean.class);
                    // Any exception in this try reaches the catch, including one thrown by
                    // resetSuccess itself, so such a listener would also receive resetFailure.
                    if (bean.getMessagetype().equals("1")) {
                        listener.resetSuccess();
                    } else {
                        listener.resetFailure("重置密码失败！");
                    }
                } catch (Exception e) {
                    listener.resetFailure("数据异常！");

                }

            }

            @Override
            public void onFailure(Exception e) {
                // The exception is not passed on; the listener only gets the fixed load-failed
                // text.
                listener.resetFailure("加载失败！");
            }
        };
        if (NetCheckUtil.isNetConnected()) {
            OkHttpUtils.post("https://api-a.newsapp.example/v4/i/login/findpassword.json", callback, params);
        } else {
            listener.resetFailure("没有网络");
        }
    }

    public interface ResetPasswordReCallListener {
        void resetSuccess();

        void resetFailure(String s);
    }
}
