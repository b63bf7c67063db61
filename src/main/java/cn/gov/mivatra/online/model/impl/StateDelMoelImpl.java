/*
 * Deletes an item by posting params to the delete endpoint; the reply's JSON result flag chooses
 * between delSuc and delFail. No text from the server is passed on: each failure path, including
 * no network, uses its own fixed message.
 */
package cn.gov.mivatra.online.model.impl;

import cn.gov.mivatra.http.OkHttpUtils;
import cn.gov.mivatra.online.model.modelInterface.StateDelMoel;
import cn.gov.mivatra.utils.NetCheckUtil;

import java.util.HashMap;

import org.json.JSONObject;

public class StateDelMoelImpl implements StateDelMoel {
    public interface OnStateDelListener {
        void delSuc();
        void delFail(String msg);
    }

    @Override
    public void del(HashMap<String, String> params, final OnStateDelListener listener) {
        OkHttpUtils.ResultCallback resultCallback = new OkHttpUtils.ResultCallback<String>() {
            @Override
            public void onSuccess(String response) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    // A missing or non-boolean result reads as false and is reported as a failed
                    // delete.
                    boolean result = jsonObject.optBoolean("result");
                    if (result) {
                        listener.delSuc();
                    } else {
                        listener.delFail("删除失败");
                    }
                } catch (Exception e) {
                    // Also catches exceptions thrown from delSuc, which are then reported through
                    // delFail.
                    listener.delFail("数据异常！");
                }
            }

            @Override
            public void onFailure(Exception e) {
                listener.delFail("删除失败！");
            }
        };
        if (NetCheckUtil.isNetConnected()) {
            OkHttpUtils.jsonPost("https://api.example/v3/dynamic_delete", resultCallback, params);
        } else {
            listener.delFail("没有网络");
        }
    }
}
