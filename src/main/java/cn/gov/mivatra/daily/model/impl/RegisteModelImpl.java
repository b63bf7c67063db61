/*
 * Sends a registration request and reports the outcome to a RegisteReCallListener. When the device
 * is offline, the listener fails at once and no request is made. Otherwise bytePost sends the
 * params, and the callback picks the result. A transport failure gives the server-error text and
 * an unparsable reply gives the data-error text. A parsed UserItemBean succeeds only when its
 * messagetype is "1".
 */
package cn.gov.mivatra.daily.model.impl;

import cn.gov.mivatra.daily.bean.UserItemBean;
import cn.gov.mivatra.daily.model.modelInterface.RegisteModel;
import cn.gov.mivatra.http.OkHttpUtils;
import cn.gov.mivatra.utils.NetCheckUtil;

import com.google.gson.Gson;

import java.util.HashMap;

public class RegisteModelImpl implements RegisteModel {


    @Override
    public void registe(HashMap<String, String> params, RegisteReCallListener listener) {
        OkHttpUtils.ResultCallback<String> callback = new OkHttpUtils.ResultCallback<String>() {
            @Override
            public void onSuccess(String response) {
                try {
                    Gson gson = new Gson();
                    UserItemBean bean = gson.fromJson(response, UserItemBean.class);
                    // The test is string equality with "1", so "01" or " 1" count as failure. A
                    // null bean or null messagetype throws here, and the catch below reports it as
                    // a data error.
                    if (bean.getMessagetype().equals("1")) {
                        listener.registerSuccess();
                    } else {
                        listener.registerFailure("注册失败！");
                    }
                } catch (Exception e) {
                    listener.registerFailure("数据异常！");

                }

            }

            @Override
            public void onFailure(Exception e) {
                listener.registerFailure("服务器异常！");
            }
        };
        if (NetCheckUtil.isNetConnected()) {
            // Unlike most requests in this package, registration goes through bytePost; how the
            // params are encoded is decided inside OkHttpUtils.
            OkHttpUtils.bytePost("https://api-a.newsapp.example/v4/i/login/register.json", callback, params);
        } else {
            listener.registerFailure("没有网络");
        }
    }


    public interface RegisteReCallListener {
        void registerSuccess();

        void registerFailure(String s);
    }
}
