/*
 * Changes the user's gender on the server and passes the updated UserItemBean to
 * ResetGenderReCallListener when messagetype is "1". Any other messagetype gives the change-failed
 * message. A parse failure or null bean gives the data-error message, and transport errors give
 * the server-error message. With no connection, the no-network message is reported and nothing is
 * sent.
 */
package cn.gov.mivatra.daily.model.impl;

import cn.gov.mivatra.daily.bean.UserItemBean;
import cn.gov.mivatra.daily.model.modelInterface.UserGenderModel;
import cn.gov.mivatra.http.OkHttpUtils;
import cn.gov.mivatra.utils.NetCheckUtil;

import com.google.gson.Gson;

import java.util.HashMap;

public class UserGenderModelImpl implements UserGenderModel {


    @Override
    public void resetGender(HashMap<String, String> params, ResetGenderReCallListener listener) {
        OkHttpUtils.ResultCallback<String> callback = new OkHttpUtils.ResultCallback<String>() {
            @Override
            public void onSuccess(String response) {
                try {
                    Gson gson = new Gson();
                    // Gson returns null for an empty reply, so the getMessagetype call below
                    // throws and the catch reports a data error.
                    UserItemBean userItemBean = gson.fromJson(response, UserItemBean.class);
                    if (userItemBean.getMessagetype().equals("1")) {
                        // Success passes the whole parsed bean to the listener, unlike
                        // registration and password reset, which report success without data.
                        listener.resetGenderSuccess(userItemBean);
                    } else {
                        listener.resetGenderFailure("修改性别失败！");
                    }
                } catch (Exception e) {
                    listener.resetGenderFailure("数据异常！");

                }

            }

            @Override
            public void onFailure(Exception e) {
                listener.resetGenderFailure("服务器异常！");
            }
        };
        if (NetCheckUtil.isNetConnected()) {
            OkHttpUtils.post("http://api-a.newsapp.example/v4/i/login/editgender.json", callback, params);
        } else {
            listener.resetGenderFailure("没有网络");
        }
    }

    public interface ResetGenderReCallListener {
        void resetGenderSuccess(UserItemBean userItemBean);

        void resetGenderFailure(String s);
    }
}
