/*
 * Removes an item from the favourites, mirroring the add model but posting to the delete endpoint
 * with its own failure texts.
 */
package cn.gov.mivatra.daily.model.impl;

import cn.gov.mivatra.daily.model.modelInterface.CollectSubtractModel;
import cn.gov.mivatra.http.OkHttpUtils;
import cn.gov.mivatra.utils.NetCheckUtil;

import java.util.HashMap;

import org.json.JSONObject;

public class CollectSubtractModelImpl implements CollectSubtractModel {

    @Override
    public void subtractCollect(HashMap<String, String> map, final subtractCollectCallListener listener) {
        OkHttpUtils.ResultCallback<String> callback = new OkHttpUtils.ResultCallback<String>() {
            @Override
            public void onSuccess(String response) {
                try{
                    JSONObject jsonObject = new JSONObject(response);
                    // Success requires "message" to be the string "true". Anything else is
                    // reported as a failed removal. A non-JSON body or a missing field throws into
                    // the catch and gives the data-error message.
                    if (jsonObject.getString("message").equals("true")) {
                        listener.subtractCollectSuccess();
                    }else {
                        listener.subtractCollectError("取消收藏失败！");
                    }
                }catch (Exception e) {
                    listener.subtractCollectError("数据异常");
                }
            }

            @Override
            public void onFailure(Exception e) {
                // Transport errors get a separate server-error message.
                listener.subtractCollectError("服务器异常！");
            }
        };
        if (NetCheckUtil.isNetConnected()) {
            OkHttpUtils.post("http://news-api.example/v4/i/collect/delete.json", callback, map);
        }else {
            // When offline the listener fails immediately and no request is made.
            listener.subtractCollectError("没有网络");
        }
    }

    public interface subtractCollectCallListener{
        void subtractCollectSuccess();
        void subtractCollectError(String error);
    }
}
