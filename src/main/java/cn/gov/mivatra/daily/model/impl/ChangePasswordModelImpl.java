/*
 * Submits a password change and reports the outcome through a listener. Parsed reply, parse error,
 * transport error and the offline case each end in one listener call.
 */
package cn.gov.mivatra.daily.model.impl;

import cn.gov.mivatra.daily.bean.UserItemBean;
import cn.gov.mivatra.daily.model.modelInterface.ChangePasswordModel;
import cn.gov.mivatra.http.OkHttpUtils;
import cn.gov.mivatra.utils.NetCheckUtil;

import com.google.gson.Gson;

import java.util.HashMap;

public class ChangePasswordModelImpl implements ChangePasswordModel {

    @Override
    public void changePassword(HashMap<String, String> map, final ChangePasswordReCallListener listener) {
        OkHttpUtils.ResultCallback<String> callback = new OkHttpUtils.ResultCallback<String>() {
            @Override
            public void onSuccess(String response) {
                try{
                    UserItemBean user = new Gson().fromJson(response,UserItemBean.class);
                    // Only a messagetype of "1" counts as success; any other value reports the
                    // change as failed, and a body Gson cannot map falls to the catch below.
                    if(user.getMessagetype().equals("1")) {
                        listener.onSuccess();
                    }else {
                        listener.onFailure("修改密码失败");
                    }
                }catch (Exception e) {
                    listener.onFailure("数据异常");
                }
            }

            @Override
            public void onFailure(Exception e) {
                // Transport errors get their own message, so callers can tell them from a
                // server-side rejection.
                listener.onFailure("服务器异常！");
            }
        };
        if (NetCheckUtil.isNetConnected()) {
            // Uses bytePost, like login, rather than the plain post used elsewhere.
            OkHttpUtils.bytePost("https://secure-api.example/v4/i/login/updatepasswordnew.json", callback, map);
        }else {
            // Without a connection the listener fails synchronously on the calling thread and no
            // request is sent.
            listener.onFailure("没有网络");
        }
    }

    public interface ChangePasswordReCallListener{
        void onSuccess();
        void onFailure(String error);
    }
}
