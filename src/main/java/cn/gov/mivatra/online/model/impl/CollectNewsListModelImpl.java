/*
 * Retrieves the user's saved news list by posting the parameter map as JSON. The reply is decoded
 * as an array of CollectNewsBean through GsonUtil.getListFromJson. The listener receives either
 * the list or a fixed tip.
 */
package cn.gov.mivatra.online.model.impl;

import cn.gov.mivatra.http.OkHttpUtils;
import cn.gov.mivatra.online.bean.CollectNewsBean;
import cn.gov.mivatra.online.model.modelInterface.CollectNewsListModel;
import cn.gov.mivatra.utils.GsonUtil;
import cn.gov.mivatra.utils.NetCheckUtil;

import java.util.ArrayList;
import java.util.HashMap;

public class CollectNewsListModelImpl implements CollectNewsListModel {
    /**
     * Any exception while decoding, such as a reply that is not a JSON array, becomes the
     * data-error failure. A transport error or no connectivity gives other tips; in the offline
     * case, the listener runs before this method returns.
     */
    @Override
    public void getCollectNewsList(HashMap<String, String> map, final OnGetCollectNewsListListener listener) {
        OkHttpUtils.ResultCallback<String> callback = new OkHttpUtils.ResultCallback<String>() {
            @Override
            public void onSuccess(String response) {
                try {
                    ArrayList<CollectNewsBean> list = GsonUtil.getListFromJson(response, CollectNewsBean.class);
                    listener.onGetCollectNewsListSuccess(list);
                } catch (Exception e) {
                    listener.onGetCollectNewsListFailure("数据异常！");
                }
            }

            @Override
            public void onFailure(Exception e) {
                listener.onGetCollectNewsListFailure("加载失败！");
            }
        };

        if (NetCheckUtil.isNetConnected()) {
            OkHttpUtils.jsonPost("https://api.app.example/v3/collectlists", callback, map);
        } else {
            listener.onGetCollectNewsListFailure("没有网络");
        }
    }

    public interface OnGetCollectNewsListListener {
        void onGetCollectNewsListSuccess(ArrayList<CollectNewsBean> list);

        void onGetCollectNewsListFailure(String message);
    }
}
