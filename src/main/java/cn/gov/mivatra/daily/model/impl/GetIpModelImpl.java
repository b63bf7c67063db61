/*
 * Fetches the client's public IP with a GET and extracts it from a script-style reply. The reply
 * is reported through a listener whose failure callback receives either an empty string or a
 * message.
 */
package cn.gov.mivatra.daily.model.impl;

import cn.gov.mivatra.daily.model.modelInterface.GetIpModel;
import cn.gov.mivatra.http.OkHttpUtils;
import cn.gov.mivatra.utils.CheckUtils;
import cn.gov.mivatra.utils.NetCheckUtil;

import java.util.HashMap;

import org.json.JSONObject;

public class GetIpModelImpl implements GetIpModel {

    @Override
    public void getIp(HashMap<String, String> params, getIpListener listener) {
        getIpByNet(params, listener);
    }

    private void getIpByNet(HashMap<String, String> params, final getIpListener listener) {
        OkHttpUtils.ResultCallback<String> callback = new OkHttpUtils.ResultCallback<String>() {
            @Override
            public void onSuccess(String response) {
                // Stays empty unless extraction succeeds, so a reply that CheckUtils.isEmptyStr
                // reports as empty skips parsing and reaches the failure branch with "".
                String ip = "";
                if (!CheckUtils.isEmptyStr(response)) {
                    try {
                        // The response is a JS assignment; cut out the JSON object before the trailing ';'
                        String jsonStr = response.substring(response.indexOf("{"), response.indexOf(";"));
                        JSONObject jsonObject = new JSONObject(jsonStr);
                        ip = jsonObject.getString("cip");
                    }catch (Exception e) {
                        // The return stops the code below from calling the listener a second time
                        // after this failure.
                        listener.onGetIpFailure(ip);
                        return;
                    }
                }
                // A parsed but empty "cip" also goes to the failure callback.
                if (!CheckUtils.isEmptyStr(ip)) {
                    listener.onGetIpSuccess(ip);
                }else {
                    listener.onGetIpFailure(ip);
                }
            }

            @Override
            public void onFailure(Exception e) {
                listener.onGetIpFailure("");
            }
        };
        if (NetCheckUtil.isNetConnected()) {
            OkHttpUtils.get("http://pv.sohu.com/cityjson", callback);
        }else {
            // Offline, the failure callback receives a message text in its ip argument, while the
            // other failure paths pass an empty string.
            listener.onGetIpFailure("没有网络");
        }
    }

    public interface getIpListener{
        void onGetIpSuccess(String ip);
        void onGetIpFailure(String ip);
    }
}
