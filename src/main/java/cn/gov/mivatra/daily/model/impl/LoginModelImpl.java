/*
 * Logs a user in with the given credentials. On success it passes the parsed UserItemBean to the
 * listener; otherwise it passes a failure message.
 */
package cn.gov.mivatra.daily.model.impl;

import cn.gov.mivatra.daily.bean.UserItemBean;
import cn.gov.mivatra.daily.model.modelInterface.LoginModel;
import cn.gov.mivatra.http.OkHttpUtils;
import cn.gov.mivatra.utils.NetCheckUtil;

import com.google.gson.Gson;

import java.util.HashMap;

public class LoginModelImpl implements LoginModel {

    @Override
    public void login(HashMap<String, String> map, final LoginReCallListener listener) {
        OkHttpUtils.ResultCallback<String> callback = new OkHttpUtils.ResultCallback<String>() {
            @Override
            public void onSuccess(String response) {
                try{
                    UserItemBean user = new Gson().fromJson(response,UserItemBean.class);
                    // Only a messagetype of "1" is a successful login, and the whole parsed user
                    // is handed on. Any other value is reported as wrong phone number or password.
                    if(user.getMessagetype().equals("1")) {
                        listener.loginSuccess(user);
                    }else {
                        listener.loginFailure("手机号或密码错误！\n登录失败！");
                    }
                }catch (Exception e) {
                    // A body Gson cannot map, or a missing messagetype, ends here as a data error.
                    listener.loginFailure("数据异常！");
                }
            }

            @Override
            public void onFailure(Exception e) {
                listener.loginFailure("服务器异常！");
            }
        };
        if (NetCheckUtil.isNetConnected()) {
            // Sent with bytePost over HTTPS, like the password change.
            OkHttpUtils.bytePost("https://secure-api.example/v4/i/login/login.json", callback, map);
        }else {
            // The offline failure is reported synchronously and no request is made.
            listener.loginFailure("没有网络");
        }
    }

    public interface LoginReCallListener{
        void loginSuccess(UserItemBean user);
        void loginFailure(String error);
    }
}
