/*
 * Requests a verification code by POST and reports the result through a two-method listener. The
 * callback parses the reply with Gson into UserItemBean: a message type of "1" calls codeUploadOK,
 * any other value reports "account already registered, please log in", and a parse error reports a
 * data error.
 */
package cn.gov.mivatra.daily.model.impl;

import cn.gov.mivatra.daily.bean.UserItemBean;
import cn.gov.mivatra.daily.model.modelInterface.VerificationCodeModel;
import cn.gov.mivatra.http.OkHttpUtils;
import cn.gov.mivatra.utils.NetCheckUtil;

import com.google.gson.Gson;

import java.util.HashMap;

public class VerificationCodeModelImpl implements VerificationCodeModel {

    @Override
    public void uploadCode(HashMap<String, String> parms, final VerificationCodeReCallListener listener) {

        OkHttpUtils.ResultCallback<String> callback = new OkHttpUtils.ResultCallback<String>() {
            @Override
            public void onSuccess(String response) {
                try {
                    // A null message type makes equals throw; the catch below turns that, like
                    // malformed JSON, into the data-error failure.
                    String message = new Gson().fromJson(response, UserItemBean.class).getMessagetype();
                    if (message.equals("1"))
                        listener.codeUploadOK();
                    else
                        listener.codeUploadFailure("该账号已注册，请直接登录！");
                } catch (Exception e) {
                    listener.codeUploadFailure("数据异常！");
                }


            }

            @Override
            public void onFailure(Exception e) {
                listener.codeUploadFailure("服务器异常！");
            }
        };
        // With no connection the listener fails at once and no POST is made.
        if (NetCheckUtil.isNetConnected())
            OkHttpUtils.bytePost("http://api.example/v4/i/login/getcode.json", callback, parms);
        else
            listener.codeUploadFailure("没有网络");


    }

    public interface VerificationCodeReCallListener {
        void codeUploadOK();

        void codeUploadFailure(String reason);
    }
}
