/*
 * Loads the user's favourites list and passes the parsed CollectItem list to the listener, or a
 * failure message.
 */
package cn.gov.mivatra.daily.model.impl;

import cn.gov.mivatra.daily.bean.CollectItem;
import cn.gov.mivatra.daily.model.modelInterface.CollectListModel;
import cn.gov.mivatra.http.OkHttpUtils;
import cn.gov.mivatra.utils.GsonUtil;
import cn.gov.mivatra.utils.NetCheckUtil;

import java.util.HashMap;
import java.util.List;

public class CollectListModelImpl implements CollectListModel {

    @Override
    public void getCollectList(HashMap<String, String> map, final CollectListLoadListener listener) {
        OkHttpUtils.ResultCallback<String> callback = new OkHttpUtils.ResultCallback<String>() {
            @Override
            public void onSuccess(String response) {
                try{
                    // GsonUtil.getListFromJson builds the list. Any exception it throws is
                    // reported as a data error, separate from the load-failure message used for
                    // transport errors.
                    List<CollectItem> dataList = GsonUtil.getListFromJson(response, CollectItem.class);
                    listener.onSuccess(dataList);
                }catch (Exception e) {
                    listener.onFailure("数据异常！");
                }
            }

            @Override
            public void onFailure(Exception e) {
                // Transport errors report "加载失败！", keeping them apart from parse problems.
                listener.onFailure("加载失败！");
            }
        };
        if (NetCheckUtil.isNetConnected()) {
            OkHttpUtils.post("http://news-api.example/v4/i/collect/collectlist.json", callback, map);
        }else {
            // The offline failure is reported synchronously and no request is sent.
            listener.onFailure("没有网络");
        }
    }

    public interface CollectListLoadListener{
        void onSuccess(List<CollectItem> data);
        void onFailure(String error);
    }
}
