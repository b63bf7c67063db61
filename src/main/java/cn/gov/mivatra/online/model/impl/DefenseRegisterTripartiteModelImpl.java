/*
 * Saves third-party account data through a JSON post and returns the resulting DefenseUserBean to
 * a registerTripartiteCallListener. registerTripartite builds the callback, then posts when
 * NetCheckUtil reports a connection. Otherwise it calls registerTripartiteFailure with the
 * no-network text straight away. Parse exceptions and transport failures share one data-error
 * message, so only the no-network case can be told apart by its text.
 */
package cn.gov.mivatra.online.model.impl;

import cn.gov.mivatra.http.OkHttpUtils;
import cn.gov.mivatra.online.bean.DefenseUserBean;
import cn.gov.mivatra.online.model.modelInterface.DefenseRegisterTripartiteModel;
import cn.gov.mivatra.utils.NetCheckUtil;

import com.google.gson.Gson;

import java.util.HashMap;

public class DefenseRegisterTripartiteModelImpl implements DefenseRegisterTripartiteModel {
    /**
     * 保存第三方数据 实现类
     *
     * @param postParams
     * @param listener
     */
    @Override
    public void registerTripartite(HashMap<String, String> postParams, final registerTripartiteCallListener listener) {
        OkHttpUtils.ResultCallback<String> callBack = new OkHttpUtils.ResultCallback<String>() {
            @Override
            public void onSuccess(String response) {
                try {
                    // Gson fills the bean from the whole body; an exception here goes to the catch
                    // and becomes a data-error failure.
                    DefenseUserBean defenseUserBean = new Gson().fromJson(response, DefenseUserBean.class);

                    listener.registerTripartiteSuccess(defenseUserBean);
                } catch (Exception e) {
                    listener.registerTripartiteFailure("数据异常");
                }
            }

            @Override
            public void onFailure(Exception e) {
                // A transport failure reuses the same text as a parse failure.
                listener.registerTripartiteFailure("数据异常");

            }


        };
        boolean netConnected = NetCheckUtil.isNetConnected();
        if (netConnected) {
            OkHttpUtils.jsonPost("https://api.example/v3/third_register_v2", callBack, postParams);
        } else {
            listener.registerTripartiteFailure("没有网络");
        }

    }

    /*******************************接口回调*******************************************/
    public interface registerTripartiteCallListener {
        void registerTripartiteSuccess(DefenseUserBean defenseUserBean);

        void registerTripartiteFailure(String errorMsg);
    }
}
