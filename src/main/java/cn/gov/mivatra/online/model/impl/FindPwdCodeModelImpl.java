/*
 * Requests the verification code used to recover a password and maps the returned result number to
 * success or failure. findPwdCode posts the params with bytePost when connected, otherwise it
 * calls findPwdCodeFailure with the no-network text immediately. The number comes from
 * GsonUtil.getVerificationCodeResultInt, the same reader used by DefenseVerificationCodeModelImpl.
 * There, however, a value of 2 is reported with a different message.
 */
package cn.gov.mivatra.online.model.impl;

import cn.gov.mivatra.http.OkHttpUtils;
import cn.gov.mivatra.online.model.modelInterface.FindPwdCodeModel;
import cn.gov.mivatra.utils.GsonUtil;
import cn.gov.mivatra.utils.NetCheckUtil;

import java.util.HashMap;

public class FindPwdCodeModelImpl implements FindPwdCodeModel {
    /**
     * 找回密码的验证码实现
     *
     * @param postParams
     * @param listener
     */
    @Override
    public void findPwdCode(HashMap<String, String> postParams, final findPwdCodeListener listener) {
        OkHttpUtils.ResultCallback<String> callback = new OkHttpUtils.ResultCallback<String>() {
            /**请求成功的回调
             *
             * @param response
             */
            @Override
            public void onSuccess(String response) {
                try{
                    int result = GsonUtil.getVerificationCodeResultInt(response);
                    // 0 is success and 2 reports an unregistered phone number. Every other value,
                    // such as 1, falls to the generic get-code-failed text.
                    if (result == 0) {
                        listener.findPwdCodeSuccess();
                    } else if (result == 2) {
                        listener.findPwdCodeFailure("该手机号未注册，请先注册");
                    } else {
                        listener.findPwdCodeFailure("获取验证码失败");
                    }
                }catch (Exception e){
                    listener.findPwdCodeFailure("数据异常！");
                }
            }

            @Override
            public void onFailure(Exception e) {
                listener.findPwdCodeFailure("加载失败！");
            }
        };
        boolean netConnected = NetCheckUtil.isNetConnected();
        if (netConnected){
            OkHttpUtils.bytePost("https://api.example/v3/send_code", callback, postParams);
        }else {
            listener.findPwdCodeFailure("没有网络");
        }

    }

    public interface findPwdCodeListener {
        void findPwdCodeSuccess();

        void findPwdCodeFailure(String errorMsg);
    }
}
