/*
 * Submits a phone-number change by posting the parameter map as JSON. It turns the reply's
 * messageType into a success or failure call on changePhoneListener.
 */
package cn.gov.mivatra.online.model.impl;

import cn.gov.mivatra.http.OkHttpUtils;
import cn.gov.mivatra.online.model.modelInterface.ChangePhoneModel;
import cn.gov.mivatra.utils.GsonUtil;
import cn.gov.mivatra.utils.NetCheckUtil;

import java.util.HashMap;

public class ChangePhoneModelImpl implements ChangePhoneModel {
    /**
     * GsonUtil.getMessageTypeInt reads the reply's status, and only 1 counts as success. Any other
     * value gives one fixed failure tip, and an exception while parsing gives a different one, so
     * the caller can tell a rejected change from an unreadable reply. With no network, the method
     * reports before any request is made.
     */
    @Override
    public void changePhone(HashMap<String, String> map, final changePhoneListener changePhoneListener) {
        OkHttpUtils.ResultCallback<String> callback = new OkHttpUtils.ResultCallback<String>() {
            @Override
            public void onSuccess(String response) {
                try {
                    int result = GsonUtil.getMessageTypeInt(response);
                    if (result == 1) {
                        changePhoneListener.changePhoneSuccess();
                    } else {
                        changePhoneListener.
                                changePhoneFailure("修改手机号失败");
                    }
                } catch (Exception e) {
                    changePhoneListener.changePhoneFailure("数据异常！");
                }
            }

            @Override
            public void onFailure(Exception e) {
                changePhoneListener.changePhoneFailure("服务器异常！");
            }
        };
        if (NetCheckUtil.isNetConnected()) {
            OkHttpUtils.jsonPost("https://api.app.example/v3/account_update", callback, map);
        } else {
            changePhoneListener.changePhoneFailure("没有网络");
        }
    }

    /**
     * A failure carries a display tip; a success carries nothing.
     */
    public interface changePhoneListener {
        void changePhoneSuccess();
        void changePhoneFailure(String tip);
    }
}
