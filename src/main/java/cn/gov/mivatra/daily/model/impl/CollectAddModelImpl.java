/*
 * Adds an item to the user's favourites and reports success or a failure message. Server
 * rejection, bad data, transport error and no network each give a distinct message.
 */
package cn.gov.mivatra.daily.model.impl;

import cn.gov.mivatra.daily.model.modelInterface.CollectAddModel;
import cn.gov.mivatra.http.OkHttpUtils;
import cn.gov.mivatra.utils.NetCheckUtil;

import java.util.HashMap;

import org.json.JSONObject;

public class CollectAddModelImpl implements CollectAddModel {

    @Override
    public void addCollect(HashMap<String, String> map, final addCollectCallListener listener) {
        OkHttpUtils.ResultCallback<String> callback = new OkHttpUtils.ResultCallback<String>() {
            @Override
            public void onSuccess(String response) {
                try{
                    JSONObject jsonObject = new JSONObject(response);
                    // Success requires the "message" field to equal the string "true". Any other
                    // value is a rejection. A body that is not JSON, or lacks the field, throws
                    // and is reported as a data error.
                    if (jsonObject.getString("message").equals("true")) {
                        listener.addCollectSuccess();
                    }else {
                        listener.addCollectError("添加收藏失败！");
                    }
                }catch (Exception e) {
                    listener.addCollectError("数据异常");
                }
            }

            @Override
            public void onFailure(Exception e) {
                listener.addCollectError("服务器异常！");
            }
        };
        if (NetCheckUtil.isNetConnected()) {
            OkHttpUtils.post("http://news-api.example/v4/i/collect/collect.json", callback, map);
        }else {
            // The offline failure fires synchronously, before any request exists.
            listener.addCollectError("没有网络");
        }
    }

    public interface addCollectCallListener{
        void addCollectSuccess();
        void addCollectError(String error);
    }
}
