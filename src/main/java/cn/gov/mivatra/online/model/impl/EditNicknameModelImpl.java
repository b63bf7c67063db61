/*
 * Changes the user's nickname and returns the server's reply parsed as a DefenseUserBean.
 * resetName posts the params as JSON when NetCheckUtil reports a connection; otherwise
 * reSetNameFailure receives the no-network text before returning. Success needs only a body Gson
 * can parse. No field of the bean is inspected before reSetNameSuccess is called, so any judgement
 * of the server's answer happens in the listener.
 */
package cn.gov.mivatra.online.model.impl;

import cn.gov.mivatra.http.OkHttpUtils;
import cn.gov.mivatra.online.bean.DefenseUserBean;
import cn.gov.mivatra.online.model.modelInterface.EditNicknameModel;
import cn.gov.mivatra.utils.NetCheckUtil;

import com.google.gson.Gson;

import java.util.HashMap;

public class EditNicknameModelImpl implements EditNicknameModel {
    /**
     * 修改昵称实现功能
     *
     * @param postParams
     * @param listener
     */
    @Override
    public void resetName(HashMap<String, String> postParams, final ReSetNameReCallListener listener) {
        OkHttpUtils.ResultCallback<String> callback = new OkHttpUtils.ResultCallback<String>() {
            @Override
            public void onSuccess(String response) {
                try{
                    DefenseUserBean defenseUserBean = new Gson().fromJson(response, DefenseUserBean.class);
                    listener.reSetNameSuccess(defenseUserBean);
                }catch (Exception e){
                    listener.reSetNameFailure("数据异常！");
                }
            }

            @Override
            public void onFailure(Exception e) {
                // A failed request is labelled a server error, kept apart from the data-error text
                // used when parsing throws.
                listener.reSetNameFailure("服务器异常！");

            }
        };
        boolean netConnected = NetCheckUtil.isNetConnected();
        if (netConnected) {
            OkHttpUtils.jsonPost("https://api.example/v3/nickname", callback, postParams);
        } else {
            listener.reSetNameFailure("没有网络");
        }
    }

    //=================================接口回调======================================

    public interface ReSetNameReCallListener {
        void reSetNameSuccess(DefenseUserBean defenseUserBean);
        void reSetNameFailure(String errorMsg);
    }
}
