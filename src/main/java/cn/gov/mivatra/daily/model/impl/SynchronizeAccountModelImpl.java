/*
 * Imports a user account into one of two services, chosen by isChat, and reports to
 * SynchronizeAccountListener. With isChat true the params are posted to the chat account-import
 * endpoint; with false they are sent as JSON to the v3 account_import endpoint. Both replies go
 * through one callback, which treats ErrorCode 0 as success and otherwise passes ErrorInfo on.
 * Offline, neither request is made.
 */
package cn.gov.mivatra.daily.model.impl;

import cn.gov.mivatra.daily.model.modelInterface.SynchronizeAccountModel;
import cn.gov.mivatra.http.OkHttpUtils;
import cn.gov.mivatra.utils.NetCheckUtil;

import java.util.HashMap;

import org.json.JSONObject;

public class SynchronizeAccountModelImpl implements SynchronizeAccountModel {

    @Override
    public void synchronize(boolean isChat, HashMap<String, String> params, SynchronizeAccountListener listener) {
        OkHttpUtils.ResultCallback<String> callback = new OkHttpUtils.ResultCallback<String>() {
            @Override
            public void onSuccess(String response) {
                try {
                    JSONObject info = new JSONObject(response);
                    // A missing ErrorCode reads as 0 through optInt, so a reply must carry a
                    // nonzero code to fail. For example, {"ErrorCode":5,"ErrorInfo":"x"} calls
                    // SynchronizeAccountFailure("x").
                    int code = info.optInt("ErrorCode");
                    String error = info.optString("ErrorInfo");
                    if (code == 0) {
                        listener.SynchronizeAccountSuccess();
                    } else {
                        listener.SynchronizeAccountFailure(error);
                    }
                } catch (Exception e) {
                    listener.SynchronizeAccountFailure("数据异常！");
                }


            }

            @Override
            public void onFailure(Exception e) {
                listener.SynchronizeAccountFailure("服务器异常！");
            }
        };
        if (NetCheckUtil.isNetConnected()) {
            // isChat chooses the body format as well as the endpoint: a post call on one side and
            // jsonPost on the other.
            if (isChat) {
                OkHttpUtils.post("http://api-a.newsapp.example/v4/i/chat/accountimport.json", callback, params);
            }else {
                OkHttpUtils.jsonPost("https://api-c.newsapp.example/v3/account_import", callback, params);
            }
        } else {
            listener.SynchronizeAccountFailure("没有网络");
        }


    }

    public interface SynchronizeAccountListener {
        void SynchronizeAccountSuccess();

        void SynchronizeAccountFailure(String s);
    }
}
