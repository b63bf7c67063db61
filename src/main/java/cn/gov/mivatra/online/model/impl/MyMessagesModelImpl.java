/*
 * Gets two counts for the message centre by chaining two requests. getCount starts the
 * comment-count request with cTime as the "time" parameter; only when that reply parses does it
 * post the support-count request with sTime in the same map, and only that second reply calls
 * gotCount with both numbers. The counts pass between the callbacks through the instance fields,
 * and the caller's params map is changed along the way, ending with "time" set to sTime.
 */
package cn.gov.mivatra.online.model.impl;

import cn.gov.mivatra.http.OkHttpUtils;
import cn.gov.mivatra.online.model.modelInterface.MyMessagesModel;
import cn.gov.mivatra.utils.NetCheckUtil;

import java.util.HashMap;

import org.json.JSONObject;

/**
 * 消息中心
 */
public class MyMessagesModelImpl implements MyMessagesModel {
    public interface OnMyMessageCountListener {
        void gotCount(int comment, int notice);

        void gotCountFail(String err);
    }


    /**
     * Written by the comment callback and read by the support callback, so it carries the first
     * result across the two requests of one chain.
     */
    private int _commentCount;
    /**
     * Set just before gotCount, which receives it together with the comment count.
     */
    private int _supportCount;

    @Override
    public void getCount(final HashMap<String, String> params, String cTime, final String sTime, final OnMyMessageCountListener listener) {
        getCommentCount(params, cTime, sTime, listener);
    }

    private void getCommentCount(final HashMap<String, String> params, final String cTime, final String sTime, final OnMyMessageCountListener listener) {
        OkHttpUtils.ResultCallback<String> callback = new OkHttpUtils.ResultCallback<String>() {
            @Override
            public void onSuccess(String response) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    int newQCount = jsonObject.optInt("count");

                    _commentCount = newQCount;
                    // The second request is started only from here, so if the first fails the
                    // support endpoint is never called and gotCount never fires.
                    getNoticeCount(params, sTime, listener);

                } catch (Exception e) {
                    // The trailing digit tells which reply could not be parsed: 1 here, 2 in
                    // getNoticeCount.
                    listener.gotCountFail("数据异常1！");
                }
            }

            @Override
            public void onFailure(Exception e) {
                listener.gotCountFail("加载失败！");
            }
        };
        if (NetCheckUtil.isNetConnected()) {
            // Put into the caller's own map rather than a copy, so the change is visible to the
            // caller after this returns.
            params.put("time", cTime);
            OkHttpUtils.jsonPost("https://api.online-app.example/v3/commentlists_myinfo_count", callback, params);
        } else {
            listener.gotCountFail("没有网络");
        }
    }

    private void getNoticeCount(final HashMap<String, String> params, final String sTime, final OnMyMessageCountListener listener) {
        OkHttpUtils.ResultCallback<String> callback = new OkHttpUtils.ResultCallback<String>() {
            @Override
            public void onSuccess(String response) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    int newNCount = jsonObject.optInt("count");

                    _supportCount = newNCount;
                    listener.gotCount(_commentCount, _supportCount);

                } catch (Exception e) {
                    listener.gotCountFail("数据异常2！");
                }
            }

            @Override
            public void onFailure(Exception e) {
                listener.gotCountFail("加载失败！");
            }
        };
        if (NetCheckUtil.isNetConnected()) {
            // Replaces the comment time with sTime, so the second request differs from the first
            // only in this value.
            params.remove("time");
            params.put("time", sTime);
            OkHttpUtils.jsonPost("https://api.online-app.example/v3/supportlists_myinfo_count", callback, params);
        } else {
            listener.gotCountFail("没有网络");
        }
    }
}
