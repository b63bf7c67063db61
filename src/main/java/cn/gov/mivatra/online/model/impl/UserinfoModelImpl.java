/*
 * Fetches user info by posting param as JSON through OkHttpUtils and maps the reply to a
 * DefenseUserBean with Gson. The response callback is built first and is handed to jsonPost only
 * when a network is present. Otherwise onUserinfoNotget fires directly.
 */
package cn.gov.mivatra.online.model.impl;

import cn.gov.mivatra.http.OkHttpUtils;
import cn.gov.mivatra.online.bean.DefenseUserBean;
import cn.gov.mivatra.online.model.modelInterface.UserinfoModel;
import cn.gov.mivatra.utils.NetCheckUtil;

import com.google.gson.Gson;

import java.util.HashMap;

public class UserinfoModelImpl implements UserinfoModel {

    @Override
    public void get(final HashMap<String, String> param, final OnUserinfoListener listener) {
        OkHttpUtils.ResultCallback<String> request = new OkHttpUtils.ResultCallback<String>() {
            @Override
            public void onSuccess(String response) {
                try {
                    // No status field is checked here. Whatever Gson maps goes to onUserinfoGet,
                    // and only a thrown parse error reaches the failure callback.
                    DefenseUserBean bean = new Gson().fromJson(response, DefenseUserBean.class);
                    listener.onUserinfoGet(bean);
                } catch (Exception e) {
                    listener.onUserinfoNotget("数据异常！");
                }
            }

            @Override
            public void onFailure(Exception e) {
                // A transport failure carries different message text from a parse error.
                listener.onUserinfoNotget("加载失败！");
            }
        };

        if (NetCheckUtil.isNetConnected()) {
            OkHttpUtils.jsonPost("https://server.mobilize.example/v3/userinfo", request, param);
        } else {
            listener.onUserinfoNotget("没有网络");
        }
    }

    public interface OnUserinfoListener {
        void onUserinfoGet(DefenseUserBean bean);

        void onUserinfoNotget(String msg);
    }
}
