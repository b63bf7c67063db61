/*
 * Logs in through a third-party account. A messagetype of "1" yields the parsed user, and every
 * other outcome yields a failure message.
 */
package cn.gov.mivatra.daily.model.impl;

import cn.gov.mivatra.daily.bean.UserItemBean;
import cn.gov.mivatra.daily.model.modelInterface.LoginTripartiteModel;
import cn.gov.mivatra.http.OkHttpUtils;
import cn.gov.mivatra.utils.NetCheckUtil;

import com.google.gson.Gson;

import java.util.HashMap;

public class LoginTripartiteModelImpl implements LoginTripartiteModel {

    @Override
    public void loginTripartite(HashMap<String, String> map, final LoginTripartiteCallListener listener) {
        OkHttpUtils.ResultCallback<String> callback = new OkHttpUtils.ResultCallback<String>() {
            @Override
            public void onSuccess(String response) {
                try{
                    UserItemBean user = new Gson().fromJson(response,UserItemBean.class);
                    // Success follows the same rule as the phone login: only "1" passes, and the
                    // parsed user goes to the listener.
                    if(user.getMessagetype().equals("1")) {
                        listener.loginTripartiteSuccess(user);
                    }else {
                        listener.loginTripartiteFailure("登录失败");
                    }
                }catch (Exception e) {
                    listener.loginTripartiteFailure("数据异常");
                }
            }

            @Override
            public void onFailure(Exception e) {
                // A transport failure reuses the parse-error message, so the listener cannot tell
                // the two apart from the text.
                listener.loginTripartiteFailure("数据异常");
            }
        };
        if (NetCheckUtil.isNetConnected()) {
            // Uses plain post, unlike the phone login, which uses bytePost.
            OkHttpUtils.post("https://secure-api.example/v4/i/login/tripartitelogin.json", callback, map);
        }else {
            // When offline the listener fails immediately and no request is sent.
            listener.loginTripartiteFailure("没有网络");
        }
    }

    public interface LoginTripartiteCallListener{
        void loginTripartiteSuccess(UserItemBean user);
        void loginTripartiteFailure(String error);
    }
}
