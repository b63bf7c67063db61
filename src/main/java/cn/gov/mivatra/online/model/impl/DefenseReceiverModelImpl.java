/*
 * Requests detail data and delivers it to a ReceiverReCallListener as a DefenseReceiverBean.
 * receiver prepares the callback, then posts the params as JSON only when NetCheckUtil reports a
 * connection. Otherwise receiverFailure gets the no-network text immediately, before the method
 * returns. The three failure paths carry distinct messages: no network, a server error from
 * onFailure, and a data error when Gson cannot parse the reply, so a caller can show which stage
 * failed.
 */
package cn.gov.mivatra.online.model.impl;

import cn.gov.mivatra.http.OkHttpUtils;
import cn.gov.mivatra.online.bean.DefenseReceiverBean;
import cn.gov.mivatra.online.model.modelInterface.DefenseReceiverModel;
import cn.gov.mivatra.utils.NetCheckUtil;

import com.google.gson.Gson;

import java.util.HashMap;

public class DefenseReceiverModelImpl implements DefenseReceiverModel {
    /**
     * 介绍详情实现
     *
     * @param postParams
     * @param listener
     */
    @Override
    public void receiver(HashMap<String, String> postParams, final ReceiverReCallListener listener) {
        OkHttpUtils.ResultCallback<String> callback = new OkHttpUtils.ResultCallback<String>() {
            @Override
            public void onSuccess(String response) {
                try {
                    DefenseReceiverBean defenseReceiverBean = new Gson().fromJson(response, DefenseReceiverBean.class);
                    listener.receiverSuccess(defenseReceiverBean);
                } catch (Exception e) {
                    listener.receiverFailure("数据异常！");
                }
            }

            @Override
            public void onFailure(Exception e) {
                // Reached when the request itself fails, as opposed to a reply that cannot be
                // parsed.
                listener.receiverFailure("服务器异常！");

            }
        };
        boolean netConnected = NetCheckUtil.isNetConnected();
        if (netConnected){
            OkHttpUtils.jsonPost("https://api.example/v3/detail", callback, postParams);
        }else {
            listener.receiverFailure("没有网络");
        }
    }


    /****************************接口回调**************************************************************/
    public interface ReceiverReCallListener {
        void receiverSuccess(DefenseReceiverBean defenseReceiverBean);

        void receiverFailure(String errorMsg);
    }
}
