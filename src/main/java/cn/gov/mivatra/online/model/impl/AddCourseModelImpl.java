/*
 * Adds or removes a schedule entry on the server, reporting through one OnAddListener that has
 * separate callbacks for each operation. Both methods post the params to their endpoint and read
 * the boolean result field of the JSON reply. true maps to the success callback and anything else
 * to a failure message. add reports only through addSuccess and addFailed, and remove only through
 * removeSuccess and removeFailed, so a listener shared by both can tell them apart.
 */
package cn.gov.mivatra.online.model.impl;

import cn.gov.mivatra.http.OkHttpUtils;
import cn.gov.mivatra.online.model.modelInterface.AddCourseModel;
import cn.gov.mivatra.utils.NetCheckUtil;

import java.util.HashMap;

import org.json.JSONObject;

public class AddCourseModelImpl implements AddCourseModel {
    @Override
    public void add(HashMap<String, String> params, final OnAddListener listener) {
        OkHttpUtils.ResultCallback<String> ResultCallback = new OkHttpUtils.ResultCallback<String>() {
            @Override
            public void onSuccess(String response) {

                try {
                    JSONObject jsonObject=new JSONObject(response);
                    // optBoolean returns false when result is missing or not a boolean, so such a
                    // reply counts as a failed add rather than a data error. For example, a reply
                    // of an empty JSON object leads to addFailed.
                    boolean result=jsonObject.optBoolean("result");
                    if (result){
                        listener.addSuccess();
                    }else {
                        listener.addFailed("添加失败");
                    }
                }catch (Exception e){
                    // Reached when the reply is not valid JSON, or when addSuccess itself throws.
                    listener.addFailed("数据异常！");
                }
            }

            @Override
            public void onFailure(Exception e) {
                listener.addFailed("加载失败！");
            }
        };
        if (NetCheckUtil.isNetConnected()) {
            OkHttpUtils.jsonPost("https://news-api.example/v3/schedule_add", ResultCallback, params);
        } else {
            listener.addFailed("没有网络");
        }

    }

    @Override
    public void remove(HashMap<String, String> params, final OnAddListener listener) {
        OkHttpUtils.ResultCallback<String> ResultCallback = new OkHttpUtils.ResultCallback<String>() {
            @Override
            public void onSuccess(String response) {
                try {
                    JSONObject jsonObject=new JSONObject(response);
                    // Same rule as add: only an explicit true reports removeSuccess.
                    boolean result=jsonObject.optBoolean("result");
                    if (result){
                        listener.removeSuccess();

                    }else {
                        listener.removeFailed("添加失败");
                    }
                }catch (Exception e){
                    listener.removeFailed("数据异常！");
                }
            }

            @Override
            public void onFailure(Exception e) {
                listener.removeFailed("加载失败！");
            }
        };
        if (NetCheckUtil.isNetConnected()) {
            OkHttpUtils.jsonPost("https://news-api.example/v3/schedule_remove", ResultCallback, params);
        } else {
            listener.removeFailed("没有网络");
        }
    }

    /**
     * Shared by both operations. Callers of add rely only on the add callbacks, and callers of
     * remove only on the remove ones.
     */
    public interface OnAddListener{
        void addSuccess();
        void addFailed(String msg);
        void removeSuccess();
        void removeFailed(String msg);
    }
}
