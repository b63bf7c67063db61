/*
 * Sets a new password during password recovery and translates the server's message-type code into
 * success or a specific reason. findForgetPwd posts the params with bytePost when connected,
 * otherwise it reports no network at once. GsonUtil.getMessageTypeInt extracts the code, and a
 * chain of comparisons picks the listener call. Parsing problems and transport problems each get
 * their own fixed text.
 */
package cn.gov.mivatra.online.model.impl;

import cn.gov.mivatra.http.OkHttpUtils;
import cn.gov.mivatra.online.model.modelInterface.FindForgetPwdModel;
import cn.gov.mivatra.utils.GsonUtil;
import cn.gov.mivatra.utils.NetCheckUtil;

import java.util.HashMap;

public class FindForgetPwdModelImpl implements FindForgetPwdModel {
    /**
     * 设置新密码实现
     *
     * @param postParams
     * @param listener
     */
    @Override
    public void findForgetPwd(HashMap<String, String> postParams, final findForgetPwdListener listener) {
        OkHttpUtils.ResultCallback<String> callback = new OkHttpUtils.ResultCallback<String>() {
            /**请求成功的回调
             *
             * @param response
             */
            @Override
            public void onSuccess(String response) {
                try{
                    int messageTypeInt = GsonUtil.getMessageTypeInt(response);
                    // Code mapping: 1 is success, 3 means the user does not exist, 4 means a wrong
                    // verification code, and 5 means a new password of unacceptable length.
                    // Anything else, including 0 or 2, gives the generic password-change-failed
                    // text.
                    if (messageTypeInt == 1) {
                        listener.findForgetPwdSuccess();
                    } else if (messageTypeInt == 3) {
                        listener.findForgetPwdFailure("该用户不存在，请先注册");
                    } else if (messageTypeInt == 4) {
                        listener.findForgetPwdFailure("验证码错误");
                    } else if (messageTypeInt == 5) {
                        listener.findForgetPwdFailure("新密码的长度不符合要求");
                    } else {
                        listener.findForgetPwdFailure("密码修改失败");
                    }
                }catch (Exception e){
                    listener.findForgetPwdFailure("数据异常！");
                }
            }

            /**请求失败的回调
             *
             * @param e
             */
            @Override
            public void onFailure(Exception e) {
                // A failed request uses the load-failed text rather than a server-error one.
                listener.findForgetPwdFailure("加载失败！");
            }
        };
        boolean netConnected = NetCheckUtil.isNetConnected();
        if (netConnected){
            OkHttpUtils.bytePost("https://api.example/v3/set_new_password", callback, postParams);
        }else {
            listener.findForgetPwdFailure("没有网络");
        }

    }

    public interface findForgetPwdListener {
        void findForgetPwdSuccess();

        void findForgetPwdFailure(String errorMsg);
    }

}
