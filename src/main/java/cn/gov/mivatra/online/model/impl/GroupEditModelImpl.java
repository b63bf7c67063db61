/*
 * Sends a group edit request and reports the outcome through OnGroupEditListener. edit builds a
 * callback first, then posts params only when NetCheckUtil reports a connection; without one it
 * fails at once and sends nothing. The JSON reply decides the branch: a true "result" means
 * success, otherwise the server's "message" goes to editFailed, and a parse error or transport
 * failure becomes a fixed text.
 */
package cn.gov.mivatra.online.model.impl;

import cn.gov.mivatra.http.OkHttpUtils;
import cn.gov.mivatra.online.model.modelInterface.GroupEditModel;
import cn.gov.mivatra.utils.NetCheckUtil;

import java.util.HashMap;

import org.json.JSONObject;

/**
 * 编辑虚拟班
 */
public class GroupEditModelImpl implements GroupEditModel {
    public interface OnGroupEditListener {
        void editSuc();

        void editFailed(String fail);
    }

    @Override
    public void edit(HashMap<String, String> params, final OnGroupEditListener listener) {
        OkHttpUtils.ResultCallback<String> resultCallback = new OkHttpUtils.ResultCallback<String>() {
            @Override
            public void onSuccess(String response) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    // optBoolean yields false when "result" is missing or not a boolean, so such a
                    // reply is treated as a failed edit.
                    if (jsonObject.optBoolean("result")) {
                        listener.editSuc();
                    } else {
                        String err = jsonObject.optString("message");
                        listener.editFailed(err);
                    }
                } catch (Exception e) {
                    listener.editFailed("数据异常！");
                }
            }

            @Override
            public void onFailure(Exception e) {
                listener.editFailed("修改失败！");
            }
        };
        if (NetCheckUtil.isNetConnected()) {
            OkHttpUtils.jsonPost("https://api.online-app.example/v3/edit_group", resultCallback, params);
        } else {
            listener.editFailed("没有网络");
        }
    }
}
