/*
 * Sends an update of all personal data and passes the server's message-type number straight to the
 * listener without judging it. resetAllPersonalData posts the params as JSON when connected. When
 * offline, resetAllPersonalDataFailure gets the no-network text immediately. Success here means
 * only that a number could be read from the reply. Deciding whether that number means the update
 * was accepted is left to the ResetAllPersonalDataListener implementation.
 */
package cn.gov.mivatra.online.model.impl;

import cn.gov.mivatra.http.OkHttpUtils;
import cn.gov.mivatra.online.model.modelInterface.EditAllPersonalDataModel;
import cn.gov.mivatra.utils.GsonUtil;
import cn.gov.mivatra.utils.NetCheckUtil;

import java.util.HashMap;

public class EditAllPersonalDataModelImpl implements EditAllPersonalDataModel {
    /**
     * 更新个人资料实现
     * @param postParams
     * @param listener
     */
    @Override
    public void resetAllPersonalData(HashMap<String, String> postParams, final ResetAllPersonalDataListener listener) {
        OkHttpUtils.ResultCallback<String> callBack = new OkHttpUtils.ResultCallback<String>() {
            @Override
            public void onSuccess(String response) {
                try{
                    // Any reply from which GsonUtil can read the message type counts as success,
                    // whatever its value. Only an exception from that read becomes a data-error
                    // failure.
                    int resultInt = GsonUtil.getMessageTypeInt(response);
                    listener.resetAllPersonalDataSuccess(resultInt);
                }catch (Exception e){
                    listener.resetAllPersonalDataFailure("数据异常！");
                }
            }

            @Override
            public void onFailure(Exception e) {
                listener.resetAllPersonalDataFailure("服务器异常！");

            }
        };

        boolean netConnected = NetCheckUtil.isNetConnected();
        if (netConnected){
            OkHttpUtils.jsonPost("https://api.example/v3/update_userinfo", callBack, postParams);
        }else {
            listener.resetAllPersonalDataFailure("没有网络");
        }
    }


    /*****************************************接口回调***********************************************/
    public interface ResetAllPersonalDataListener {
        void resetAllPersonalDataSuccess(int result);
        void resetAllPersonalDataFailure(String errorMsg);
    }

}
