/*
 * Deletes a group and reports whether the server accepted the deletion. del posts the params as
 * JSON when connected, otherwise it calls delFailed with the no-network text at once. The reply is
 * read as a JSONObject. A true result field calls delSuc, and anything else forwards the server's
 * message to delFailed. A body that is not valid JSON and a failed request each use their own
 * fixed text.
 */
package cn.gov.mivatra.online.model.impl;

import cn.gov.mivatra.http.OkHttpUtils;
import cn.gov.mivatra.online.model.modelInterface.GroupDelModel;
import cn.gov.mivatra.utils.NetCheckUtil;

import java.util.HashMap;

import org.json.JSONObject;

public class GroupDelModelImpl implements GroupDelModel {
    @Override
    public void del(HashMap<String, String> postParams, final OnGroupDelListener listener) {
        OkHttpUtils.ResultCallback<String> callback = new OkHttpUtils.ResultCallback<String>() {
            /**
             *成功
             * @param response
             */
            @Override
            public void onSuccess(String response) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    // optBoolean gives false when result is missing or not a boolean, so such a
                    // reply takes the failure branch. The message is read only on that branch, and
                    // optString yields an empty string if it is absent.
                    boolean delState = jsonObject.optBoolean("result");
                    if (delState){
                        listener.delSuc();
                    }else {
                        String message = jsonObject.optString("message");
                        listener.delFailed(message);
                    }
                }catch (Exception e){
                    listener.delFailed("数据异常！");
                }
            }

            /**
             * 失败
             *
             * @param e
             */
            @Override
            public void onFailure(Exception e) {
                listener.delFailed("删除失败！");
            }
        };
        boolean netConnected = NetCheckUtil.isNetConnected();
        if (netConnected){
            OkHttpUtils.jsonPost("https://api.example/v3/destroy_group", callback, postParams);
        }else {
            listener.delFailed("没有网络");
        }

    }

    /*********************************接口回调****************************************************/
    public interface OnGroupDelListener {
        void delSuc();
        void delFailed(String errorMsg);
    }
}
