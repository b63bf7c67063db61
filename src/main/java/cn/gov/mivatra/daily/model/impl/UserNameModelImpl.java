/*
 * Changes the user's nickname on the server and reports to ReSetNameReCallListener. The reply is
 * parsed as a UserItemBean. messagetype "1" hands that bean to reSetNameSuccess, and any other
 * value gives the nickname-failed message. A parse error, null bean or null messagetype becomes
 * the data-error message, and a transport failure the server-error message. Offline, the failure
 * is immediate and no request is made.
 */
package cn.gov.mivatra.daily.model.impl;

import cn.gov.mivatra.daily.bean.UserItemBean;
import cn.gov.mivatra.daily.model.modelInterface.UserNameModel;
import cn.gov.mivatra.http.OkHttpUtils;
import cn.gov.mivatra.utils.NetCheckUtil;

import com.google.gson.Gson;

import java.util.HashMap;

public class UserNameModelImpl implements UserNameModel {


    @Override
    public void resetName(HashMap<String, String> params, ReSetNameReCallListener listener) {
        OkHttpUtils.ResultCallback<String> callback = new OkHttpUtils.ResultCallback<String>() {
            @Override
            public void onSuccess(String response) {
                try {
                    Gson gson = new Gson();
                    UserItemBean userItemBean = gson.fromJson(response, UserItemBean.class);
                    // Only the exact string "1" counts as success; a null messagetype throws and
                    // is caught below as a data error.
                    if (userItemBean.getMessagetype().equals("1")) {
                        listener.reSetNameSuccess(userItemBean);
                    } else {
                        listener.reSetNameFailure("修改昵称失败！");
                    }
                } catch (Exception e) {
                    listener.reSetNameFailure("数据异常！");

                }

            }

            @Override
            public void onFailure(Exception e) {
                // The exception itself is dropped; the listener receives only the fixed
                // server-error text.
                listener.reSetNameFailure("服务器异常！");
            }
        };
        if (NetCheckUtil.isNetConnected()) {
            OkHttpUtils.post("http://api-a.newsapp.example/v4/i/login/editnickname.json", callback, params);
        } else {
            listener.reSetNameFailure("没有网络");
        }
    }

    public interface ReSetNameReCallListener {
        void reSetNameSuccess(UserItemBean userItemBean);

        void reSetNameFailure(String s);
    }
}
