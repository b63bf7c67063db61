/*
 * Sends one locally recorded favourite add or removal to the server as a form POST. The local
 * store changes only when the JSON reply's "message" field equals the string "true": an add marks
 * the record's state "1" and a removal deletes the record. Both methods skip the request when
 * offline, and any failure or other reply leaves the record as it was. The callbacks run on the
 * main thread through OkHttpUtils.
 */
package cn.gov.mivatra.http;

import android.content.Context;

import cn.gov.mivatra.daily.dao.collect.Collect_text;
import cn.gov.mivatra.utils.DaoUtils;
import cn.gov.mivatra.utils.NetCheckUtil;

import org.json.JSONObject;

import java.util.HashMap;

/**
 * 把本地未同步的收藏/取消收藏提交到服务器，成功后更新本地记录。
 */
public class CollectSynchronize {

    /**
     * 收藏成功后把记录的 state 置为 "1"（已同步）
     */
    public static void addSynchronize(final Context context, HashMap<String, String> params,
                                      final Collect_text collect_text) {
        OkHttpUtils.ResultCallback<String> callback = new OkHttpUtils.ResultCallback<String>() {
            @Override
            public void onSuccess(String response) {
                try {
                    // A missing field or a body that is not JSON throws, is caught below, and
                    // leaves the record unsynced.
                    if (new JSONObject(response).getString("message").equals("true")) {
                        collect_text.setState("1");
                        // Only the state field is changed before the record is written back
                        // through the DAO.
                        DaoUtils.getCollect_textDao(context).update(collect_text);
                        DaoUtils.closeDB();
                    }
                } catch (Exception e) {
                    // 下次进入收藏页再同步
                }
            }

            // Network and HTTP errors are ignored, so the record keeps its unsynced state.
            @Override
            public void onFailure(Exception e) {
            }
        };
        // Offline the method returns without sending, and neither callback runs.
        if (NetCheckUtil.isNetConnected()) {
            OkHttpUtils.post("http://news-api.example/v4/i/collect/collect.json", callback, params);
        }
    }

    /**
     * 取消收藏成功后删除本地记录
     */
    public static void subSynchronize(final Context context, HashMap<String, String> params,
                                      final Collect_text collect_text) {
        OkHttpUtils.ResultCallback<String> callback = new OkHttpUtils.ResultCallback<String>() {
            @Override
            public void onSuccess(String response) {
                try {
                    if (new JSONObject(response).getString("message").equals("true")) {
                        // The local record is removed only after the server confirms, so a failed
                        // removal stays pending locally.
                        DaoUtils.deleteCollect(context, collect_text);
                    }
                } catch (Exception e) {
                    // 下次进入收藏页再同步
                }
            }

            @Override
            public void onFailure(Exception e) {
            }
        };
        // Same offline rule as addSynchronize.
        if (NetCheckUtil.isNetConnected()) {
            OkHttpUtils.post("http://news-api.example/v4/i/collect/delete.json", callback, params);
        }
    }
}
