/*
 * Logs a user in by sending the credential map through OkHttpUtils.bytePost. The whole reply is
 * decoded into a DefenseUserBean with Gson.
 */
package cn.gov.mivatra.online.model.impl;

import cn.gov.mivatra.http.OkHttpUtils;
import cn.gov.mivatra.online.bean.DefenseUserBean;
import cn.gov.mivatra.online.model.modelInterface.DefenseLoginModel;
import cn.gov.mivatra.utils.NetCheckUtil;

import com.google.gson.Gson;

import java.util.HashMap;

public class DefenseLoginModelImpl implements DefenseLoginModel {
    /**
     * The bean is delivered whenever Gson parses the reply, whatever its contents, since no status
     * is checked here. Callers must inspect the bean to tell an accepted login from a rejected
     * one. Parse exceptions, transport errors and no connectivity each produce a distinct fixed
     * tip.
     */
    @Override
    public void login(HashMap<String, String> map, final LoginReCallListener listener) {
        OkHttpUtils.ResultCallback<String> callback = new OkHttpUtils.ResultCallback<String>() {
            @Override
            public void onSuccess(String response) {
                try {
                    DefenseUserBean defenseUserBean = new Gson().fromJson(response, DefenseUserBean.class);
                    listener.loginSuccess(defenseUserBean);
                } catch (Exception e) {
                    listener.loginFailure("数据异常！");
                }
            }

            @Override
            public void onFailure(Exception e) {
                listener.loginFailure("服务器异常！");
            }
        };
        if (NetCheckUtil.isNetConnected()) {
            OkHttpUtils.bytePost("https://api.app.example/v3/login_v2", callback, map);
        } else {
            listener.loginFailure("没有网络");
        }

    }

    /**
     * loginSuccess receives the decoded bean, and loginFailure a tip for display.
     */
    public interface LoginReCallListener{
        void loginSuccess(DefenseUserBean defenseUserBean);
        void loginFailure(String message);
    }
}
