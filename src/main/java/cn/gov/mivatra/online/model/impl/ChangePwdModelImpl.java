/*
 * Submits a password change. Unlike the JSON posts elsewhere in this package, it sends the map
 * through OkHttpUtils.bytePost. messageType 1 maps to onChangePwdSuccess and anything else to
 * onChangePwdFailure.
 */
package cn.gov.mivatra.online.model.impl;

import cn.gov.mivatra.http.OkHttpUtils;
import cn.gov.mivatra.online.model.modelInterface.ChangePwdModel;
import cn.gov.mivatra.utils.GsonUtil;
import cn.gov.mivatra.utils.NetCheckUtil;

import java.util.HashMap;

public class ChangePwdModelImpl implements ChangePwdModel {

    /**
     * Three separate failure tips distinguish a non-1 messageType, an exception while reading the
     * reply, and a transport error. The offline case reports synchronously without starting a
     * request.
     */
    @Override
    public void changePwd(HashMap<String, String> map, final ChangePwdListener listener) {
        OkHttpUtils.ResultCallback<String> callback = new OkHttpUtils.ResultCallback<String>() {
            @Override
            public void onSuccess(String response) {
                try {
                    int result = GsonUtil.getMessageTypeInt(response);
                    if (result == 1) {
                        listener.onChangePwdSuccess();
                    } else {
                        listener.onChangePwdFailure("修改密码失败");
                    }
                } catch (Exception e) {
                    listener.onChangePwdFailure("数据异常");
                }
            }

            @Override
            public void onFailure(Exception e) {
                listener.onChangePwdFailure("服务器异常！");
            }
        };

        if (NetCheckUtil.isNetConnected()) {
            OkHttpUtils.bytePost("https://api.app.example/v3/password_update", callback, map);
        } else {
            listener.onChangePwdFailure("没有网络");
        }
    }

    /**
     * Only onChangePwdFailure carries text, meant for display to the user.
     */
    public interface ChangePwdListener {
        void onChangePwdSuccess();

        void onChangePwdFailure(String tip);
    }
}
