/*
 * Sends a third-party login request and hands the outcome to a LoginTripartiteCallListener.
 * loginTripartite first builds the result callback, then checks connectivity. When connected, the
 * params are posted as JSON and the callback later receives the reply. When offline, the
 * listener's failure method runs at once, inside the call, and no request is made. A parsed reply
 * goes to loginTripartiteSuccess. A parse exception and a transport failure both reach
 * loginTripartiteFailure with the same data-error text, so the message alone does not tell them
 * apart.
 */
package cn.gov.mivatra.online.model.impl;

import cn.gov.mivatra.http.OkHttpUtils;
import cn.gov.mivatra.online.bean.DefenseUserBean;
import cn.gov.mivatra.online.model.modelInterface.DefenseLoginTripartiteModel;
import cn.gov.mivatra.utils.NetCheckUtil;

import com.google.gson.Gson;

import java.util.HashMap;

public class DefenseLoginTripartiteModelImpl implements DefenseLoginTripartiteModel {
    /**
     * 实现类 实现请求
     *
     * @param postParams
     * @param listener
     */
    @Override
    public void loginTripartite(HashMap<String, String> postParams, final LoginTripartiteCallListener listener) {
        OkHttpUtils.ResultCallback<String> callback = new OkHttpUtils.ResultCallback<String>() {
            /**
             * 请求成功回调
             *
             * @param response
             */
            @Override
            public void onSuccess(String response) {
                try {
                    // Gson maps the response body onto DefenseUserBean; a malformed body makes it
                    // throw, which lands in the catch below.
                    DefenseUserBean defenseUserBean = new Gson().fromJson(response, DefenseUserBean.class);
                    listener.loginTripartiteSuccess(defenseUserBean);
                } catch (Exception e) {
                    listener.loginTripartiteFailure("数据异常");
                }
            }

            /**
             * 请求失败回调
             *
             * @param e
             */
            @Override
            public void onFailure(Exception e) {
                listener.loginTripartiteFailure("数据异常");

            }
        };

        boolean netConnected = NetCheckUtil.isNetConnected();
        if (netConnected) {
            OkHttpUtils.jsonPost("https://api.example/v3/third_login_v2", callback, postParams);
        } else {
            listener.loginTripartiteFailure("没有网络");
        }
    }


    /**=======================================接口回调=================================================================*/
    public interface LoginTripartiteCallListener {
        void loginTripartiteSuccess(DefenseUserBean defenseUserBean);

        void loginTripartiteFailure(String errorMsg);
    }
}
