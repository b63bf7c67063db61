/*
 * Cancels a saved favorite by posting the map as JSON. It reports through OnCollectDelListener
 * whether the server's boolean result field was true.
 */
package cn.gov.mivatra.online.model.impl;

import cn.gov.mivatra.http.OkHttpUtils;
import cn.gov.mivatra.online.model.modelInterface.CollectDelMoel;
import cn.gov.mivatra.utils.NetCheckUtil;

import java.util.HashMap;

import org.json.JSONObject;

public class CollectDelMoelImpl implements CollectDelMoel {

    /**
     * A false or missing result yields one fixed tip, an unparsable reply another, and a transport
     * error a third. Offline, delFail is called at once and no request is made.
     */
    @Override
    public void del(HashMap<String, String> map, final OnCollectDelListener listener) {
        OkHttpUtils.ResultCallback<String> callback = new OkHttpUtils.ResultCallback<String>() {
            @Override
            public void onSuccess(String response) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    boolean delResult = jsonObject.optBoolean("result");
                    if (delResult) {
                        listener.delSuc();
                    } else {
                        listener.delFail("删除失败");
                    }
                } catch (Exception e) {
                    listener.delFail("数据异常！");
                }
            }

            @Override
            public void onFailure(Exception e) {
                listener.delFail("删除失败！");
            }
        };
        if (NetCheckUtil.isNetConnected()) {
            OkHttpUtils.jsonPost("https://api.app.example/v3/collect_cancel", callback, map);
        } else {
            listener.delFail("没有网络");
        }
    }

    /**
     * Callback pair for a removal: delSuc carries nothing, and delFail carries a tip for display.
     */
    public interface OnCollectDelListener {
        void delFail(String message);

        void delSuc();
    }
}
