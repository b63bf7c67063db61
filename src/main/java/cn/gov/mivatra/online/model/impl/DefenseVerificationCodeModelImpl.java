/*
 * Requests a verification code and maps the server's result number to success or to a specific
 * failure text. uploadCode posts the params with bytePost when connected, or calls
 * codeUploadFailure with the no-network text at once. The reply is not parsed into a bean.
 * Instead, GsonUtil.getVerificationCodeResultInt pulls out a single integer, and only that integer
 * decides which listener method fires.
 */
package cn.gov.mivatra.online.model.impl;

import cn.gov.mivatra.http.OkHttpUtils;
import cn.gov.mivatra.online.model.modelInterface.DefenseVerificationCodeModel;
import cn.gov.mivatra.utils.GsonUtil;
import cn.gov.mivatra.utils.NetCheckUtil;

import java.util.HashMap;

public class DefenseVerificationCodeModelImpl implements DefenseVerificationCodeModel {
    /**
     * 获取验证码实现
     * @param postParams
     * @param listener
     */
    @Override
    public void uploadCode(HashMap<String, String> postParams, final VerificationCodeReCallListener listener) {
        OkHttpUtils.ResultCallback<String> callback = new OkHttpUtils.ResultCallback<String>() {
            /**
             * 成功
             * @param response
             */
            @Override
            public void onSuccess(String response) {
                try {
                    int verificationCodeResult = GsonUtil.getVerificationCodeResultInt(response);
                    // Result mapping: 0 calls codeUploadOK, while 1 and 2 each send their own
                    // message saying the user can log in directly. Any other value, for example 3
                    // or -1, falls to the generic get-code-failed text. An exception while reading
                    // the number gives the data-error text instead.
                    if (verificationCodeResult == 0) {
                        listener.codeUploadOK();
                    } else if (1 == verificationCodeResult) {
                        listener.codeUploadFailure("解放军报用户可直接登录");
                    } else if (2 == verificationCodeResult) {
                        listener.codeUploadFailure("该账号已注册，可直接登录");
                    } else {
                        listener.codeUploadFailure("获取验证码失败");
                    }
                }catch (Exception e){
                    listener.codeUploadFailure("数据异常！");
                }
            }

            @Override
            public void onFailure(Exception e) {
                listener.codeUploadFailure("服务器异常！");
            }
        };

        boolean netConnected = NetCheckUtil.isNetConnected();
        if (netConnected){
            OkHttpUtils.bytePost("https://api.example/v3/verificationcode", callback, postParams);
        }else {
            listener.codeUploadFailure("没有网络");
        }
    }

    /**
     * 回调接口
     */
    public interface VerificationCodeReCallListener{
        void codeUploadOK();
        void codeUploadFailure(String errorMsg);
    }
}
