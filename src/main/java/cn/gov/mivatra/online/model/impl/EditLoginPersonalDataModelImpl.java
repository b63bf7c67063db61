/*
 * Edits the logged-in user's profile data and reduces the reply to a pass or fail signal.
 * editLoginPersonalData posts the params as JSON when connected, otherwise it calls
 * editLoginPersonalDataFailure with the no-network text right away. The message-type integer read
 * by GsonUtil.getMessageTypeInt decides the outcome. Distinct texts separate a rejected edit, an
 * unreadable body and a failed request.
 */
package cn.gov.mivatra.online.model.impl;

import cn.gov.mivatra.http.OkHttpUtils;
import cn.gov.mivatra.online.model.modelInterface.EditLoginPersonalDataModel;
import cn.gov.mivatra.utils.GsonUtil;
import cn.gov.mivatra.utils.NetCheckUtil;

import java.util.HashMap;

public class EditLoginPersonalDataModelImpl implements EditLoginPersonalDataModel {
    /**
     * 修改登陆个人信息
     *
     * @param postParams
     * @param listener
     */
    @Override
    public void editLoginPersonalData(HashMap<String, String> postParams, final EditLoginPersonalDataListener listener) {
        OkHttpUtils.ResultCallback<String> callBack = new OkHttpUtils.ResultCallback<String>() {
            @Override
            public void onSuccess(String response) {
                try {
                    int messageTypeInt = GsonUtil.getMessageTypeInt(response);
                    // Only a message type of 1 counts as success. Any other value, for example 0
                    // or 2, gives the generic edit-failed text, so no finer reason from the server
                    // reaches the listener.
                    if (messageTypeInt == 1) {
                        listener.editLoginPersonalDataSuccess();
                    } else {
                        listener.editLoginPersonalDataFailure("修改资料失败！");
                    }
                } catch (Exception e) {
                    listener.editLoginPersonalDataFailure("数据异常！");
                }
            }

            @Override
            public void onFailure(Exception e) {
                listener.editLoginPersonalDataFailure("服务器异常！");

            }
        };
        boolean netConnected = NetCheckUtil.isNetConnected();
        if (netConnected) {
            OkHttpUtils.jsonPost("https://api.example/v3/update_user_data", callBack, postParams);
        } else {
            listener.editLoginPersonalDataFailure("没有网络");
        }
    }


    /******************** 接口回调************************/
    public interface EditLoginPersonalDataListener {
        void editLoginPersonalDataSuccess();

        void editLoginPersonalDataFailure(String errorMsg);
    }
}
