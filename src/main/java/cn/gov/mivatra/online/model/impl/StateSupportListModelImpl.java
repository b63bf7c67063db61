/*
 * Fetches a total count and a list of Supporter entries from the support endpoint. The JSON reply
 * is read in two steps: totalCount as an int, then the list array is turned back into a string and
 * converted by GsonUtil. Both values go to photosSuccess together, and each failure goes to
 * ohotosFailed with a fixed message.
 */
package cn.gov.mivatra.online.model.impl;

import cn.gov.mivatra.http.OkHttpUtils;
import cn.gov.mivatra.online.bean.Supporter;
import cn.gov.mivatra.online.model.modelInterface.StateSupportListModel;
import cn.gov.mivatra.utils.GsonUtil;
import cn.gov.mivatra.utils.NetCheckUtil;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONObject;

public class StateSupportListModelImpl implements StateSupportListModel {
    public interface OnStateSupportListener {
        void photosSuccess(int num, ArrayList<Supporter> list);
        void ohotosFailed(String msg);
    }
    @Override
    public void getPicUrl(HashMap<String, String> params, final OnStateSupportListener listener) {
        OkHttpUtils.ResultCallback resultCallback = new OkHttpUtils.ResultCallback<String>() {
            @Override
            public void onSuccess(String response) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    // optInt gives 0 when totalCount is missing or not numeric, independent of how
                    // many entries the list holds.
                    int totalCount = jsonObject.optInt("totalCount");
                    // optJSONArray returns null when list is absent or not an array. The toString
                    // call then throws, and the catch reports a data error instead of an empty
                    // list.
                    String list = jsonObject.optJSONArray("list").toString();
                    ArrayList<Supporter> photo = GsonUtil.getListFromJson(list, Supporter.class);
                    listener.photosSuccess(totalCount, photo);
                } catch (Exception e) {
                    listener.ohotosFailed("数据异常！");
                }

            }

            @Override
            public void onFailure(Exception e) {
                listener.ohotosFailed("获取点赞用户列表失败！");
            }
        };
        if (NetCheckUtil.isNetConnected()) {
            OkHttpUtils.jsonPost("https://api.example/v3/dynamic_support", resultCallback, params);
        } else {
            listener.ohotosFailed("没有网络");
        }
    }
}
