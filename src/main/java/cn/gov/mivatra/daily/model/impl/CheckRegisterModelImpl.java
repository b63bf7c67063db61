/*
 * Asks the server whether a phone number is registered and reports either registered or
 * notRegistered.
 */
package cn.gov.mivatra.daily.model.impl;

import cn.gov.mivatra.daily.bean.UserItemBean;
import cn.gov.mivatra.daily.model.modelInterface.CheckRegisterModel;
import cn.gov.mivatra.http.OkHttpUtils;
import cn.gov.mivatra.utils.NetCheckUtil;

import com.google.gson.Gson;

import java.util.HashMap;

public class CheckRegisterModelImpl implements CheckRegisterModel {

    @Override
    public void checkRegister(HashMap<String, String> map, final CheckRegisterReCallListener listener) {
        OkHttpUtils.ResultCallback<String> callback = new OkHttpUtils.ResultCallback<String>() {
            @Override
            public void onSuccess(String response) {
                try{
                    UserItemBean user = new Gson().fromJson(response,UserItemBean.class);
                    // Here a messagetype of "1" means the number is not registered, the opposite
                    // sense from the login and password models. Every other value counts as
                    // registered.
                    if(user.getMessagetype().equals("1")) {
                        listener.notRegistered("该手机号未注册！");
                    }else {
                        listener.registered();
                    }
                }catch (Exception e) {
                    // Parse errors, transport errors and the offline case all reach notRegistered.
                    // Callers must read the message to tell them from a real unregistered result.
                    listener.notRegistered("数据异常！");
                }
            }

            @Override
            public void onFailure(Exception e) {
                listener.notRegistered("服务器异常！");
            }
        };
        if (NetCheckUtil.isNetConnected()) {
            OkHttpUtils.post("http://secure-api.example/v4/i/login/checkphone.json", callback, map);
        }else {
            listener.notRegistered("没有网络");
        }
    }

    public interface CheckRegisterReCallListener{
        void registered();
        void notRegistered(String error);
    }
}
