/*
 * Submits user feedback and reports success or failure through the listener. The server reply must
 * carry a boolean "result" field.
 */
package cn.gov.mivatra.daily.model.impl;

import cn.gov.mivatra.daily.model.modelInterface.FeedbackModel;
import cn.gov.mivatra.http.OkHttpUtils;
import cn.gov.mivatra.utils.NetCheckUtil;

import java.util.HashMap;

import org.json.JSONObject;

public class FeedbackModelImpl implements FeedbackModel {

    @Override
    public void feedback(HashMap<String, String> map, uploadFeedbackListener listener) {
        // Forwards to the helper, which needs the listener as final for the anonymous callback.
        uploadIsSuccess( map, listener);
    }

    private void uploadIsSuccess(HashMap<String, String> map, final uploadFeedbackListener listener) {

        OkHttpUtils.ResultCallback<String> callback = new OkHttpUtils.ResultCallback<String>() {
            @Override
            public void onSuccess(String response) {
                // Starts false so that a body that is not JSON, or lacks a boolean "result", falls
                // through to the failure callback instead of leaving the listener uncalled.
                boolean result = false;
                try{
                    JSONObject jsonObject = new JSONObject(response);
                    result = jsonObject.getBoolean("result");
                }catch (Exception e) {
                    e.printStackTrace();
                }
                // Exactly one of the two callbacks runs per reply, whether or not parsing
                // succeeded.
                if (result) {
                    listener.onFeedbackSuccess("反馈成功");
                }else {
                    listener.onFeedbackFailure("反馈失败！");
                }
            }

            @Override
            public void onFailure(Exception e) {
                listener.onFeedbackFailure("加载失败！");
            }
        };
        if (NetCheckUtil.isNetConnected()) {
            OkHttpUtils.post("http://news-api.example/v4/i/views/feedback.json", callback, map);
        }else {
            // The offline failure fires synchronously and no request is sent.
            listener.onFeedbackFailure("没有网络");
        }
    }

    public interface uploadFeedbackListener {
        void onFeedbackSuccess(String msg);

        void onFeedbackFailure(String msg);
    }
}
