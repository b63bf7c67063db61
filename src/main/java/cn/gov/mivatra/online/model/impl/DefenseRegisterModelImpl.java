/*
 * Registers a user by posting the params with OkHttpUtils.bytePost rather than jsonPost, and
 * expects a DefenseUserBean back. register builds the callback before checking connectivity. When
 * offline, registerFailure gets the no-network text synchronously and nothing is sent. A parsed
 * reply goes to registerSuccess. A parse exception gives a data-error message, and a transport
 * failure gives a server-error message.
 */
package cn.gov.mivatra.online.model.impl;

import cn.gov.mivatra.http.OkHttpUtils;
import cn.gov.mivatra.online.bean.DefenseUserBean;
import cn.gov.mivatra.online.model.modelInterface.DefenseRegisterModel;
import cn.gov.mivatra.utils.NetCheckUtil;

import com.google.gson.Gson;

import java.util.HashMap;

public class DefenseRegisterModelImpl implements DefenseRegisterModel {
    /**
     * 实现注册
     *
     * @param postParams
     * @param listener
     */
    @Override
    public void register(HashMap<String, String> postParams, final RegisterReCallListener listener) {
        OkHttpUtils.ResultCallback<String> callback = new OkHttpUtils.ResultCallback<String>() {
            /**
             * 注册成功
             * @param response
             */
            @Override
            public void onSuccess(String response) {
                try {
                    DefenseUserBean defenseUserBean = new Gson().fromJson(response, DefenseUserBean.class);
                    listener.registerSuccess(defenseUserBean);
                } catch (Exception e) {
                    listener.registerFailure("数据异常！");
                }
            }

            /**
             * 注册失败
             * @param e
             */
            @Override
            public void onFailure(Exception e) {
                listener.registerFailure("服务器异常！");
            }
        };
        boolean netConnected = NetCheckUtil.isNetConnected();
        if (netConnected) {
            // bytePost rather than jsonPost; how each one encodes the parameter map is defined
            // inside OkHttpUtils.
            OkHttpUtils.bytePost("https://api.example/v3/register_v2", callback, postParams);
        } else {
            listener.registerFailure("没有网络");
        }

    }

    /**
     * 注册回调接口
     */
    public interface RegisterReCallListener {
        void registerSuccess(DefenseUserBean defenseUserBean);

        void registerFailure(String errorMsg);
    }

}
