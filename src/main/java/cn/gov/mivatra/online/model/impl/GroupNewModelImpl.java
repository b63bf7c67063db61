/*
 * Creates a new group by posting caller-supplied params and reports the result through
 * OnAddListener, which is declared at the end of the class. The request is sent only when a
 * connection is reported. The JSON reply splits three ways: a true "result" is success; a false
 * result with "status" 1 is reported as the literal string "1"; any other status passes along
 * "message". Parse errors and transport failures map to fixed texts.
 */
package cn.gov.mivatra.online.model.impl;

import cn.gov.mivatra.http.OkHttpUtils;
import cn.gov.mivatra.online.model.modelInterface.GroupNewModel;
import cn.gov.mivatra.utils.NetCheckUtil;

import java.util.HashMap;

import org.json.JSONObject;

/**
 * 新建虚拟班
 */
public class GroupNewModelImpl implements GroupNewModel {
    @Override
    public void add(HashMap<String, String> params, final OnAddListener listener) {
        OkHttpUtils.ResultCallback<String> resultCallback = new OkHttpUtils.ResultCallback<String>() {
            @Override
            public void onSuccess(String response) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    boolean isSuc = jsonObject.optBoolean("result");
                    // Read before the branch but consulted only when result is false; optInt gives
                    // 0 for a missing field, which falls through to the message path.
                    int status = jsonObject.optInt("status");
                    if (isSuc) {
                        listener.addSuccess();
                    } else {
                        if (status == 1) {
                            // Callers must treat "1" as a code rather than display text to tell
                            // this case apart from server messages.
                            listener.addFailed("1");
                        } else {
                            String err = jsonObject.optString("message");
                            listener.addFailed(err);
                        }
                    }

                } catch (Exception e) {
                    listener.addFailed("数据异常！");
                }
            }

            @Override
            public void onFailure(Exception e) {
                listener.addFailed("创建失败！");
            }
        };
        if (NetCheckUtil.isNetConnected()) {
            OkHttpUtils.jsonPost("https://api.online-app.example/v3/make_group", resultCallback, params);
        } else {
            listener.addFailed("没有网络");
        }
    }

    public interface OnAddListener {
        void addSuccess();

        void addFailed(String error);
    }
}
