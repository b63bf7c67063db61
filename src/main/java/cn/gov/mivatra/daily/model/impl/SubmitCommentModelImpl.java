/*
 * Submits a comment and reports a fixed success or failure text to SubmitCommentListener.
 * submitComment only delegates to submitCommentToNet, which checks connectivity, posts the params
 * to the comments endpoint and reads a boolean "result" from the JSON reply. A transport failure,
 * a false result and an unreadable reply all produce the same comment-failed text. Only the
 * offline case gives a different message.
 */
package cn.gov.mivatra.daily.model.impl;

import cn.gov.mivatra.daily.model.modelInterface.SubmitCommentModel;
import cn.gov.mivatra.http.OkHttpUtils;
import cn.gov.mivatra.utils.NetCheckUtil;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class SubmitCommentModelImpl implements SubmitCommentModel {

    @Override
    public void submitComment(HashMap<String, String> params, SubmitCommentListener listener) {
        submitCommentToNet(params, listener);
    }

    private void submitCommentToNet(HashMap<String, String> params, final SubmitCommentListener listener) {
        OkHttpUtils.ResultCallback<String> callBack = new OkHttpUtils.ResultCallback<String>() {
            @Override
            public void onSuccess(String response) {
                // result starts false, so when a JSONException occurs (bad JSON, a missing
                // "result" key or a non-boolean value) it stays false and the failure branch runs.
                boolean result = false;
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    result = jsonObject.getBoolean("result");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                if (result) {
                    listener.onSubmitCommentSuccess("评论成功");
                } else {
                    listener.onSubmitCommentFailure("评论失败");
                }

            }

            @Override
            public void onFailure(Exception e) {
                // The exception is dropped, and the text is the same as for a rejected comment.
                listener.onSubmitCommentFailure("评论失败");
            }
        };
        if (NetCheckUtil.isNetConnected()) {
            OkHttpUtils.post("http://api-b.newsapp.example/v4/i/comments/comment.json", callBack, params);
        } else {
            listener.onSubmitCommentFailure("没有网络");
        }
    }

    public interface SubmitCommentListener {
        void onSubmitCommentSuccess(String s);

        void onSubmitCommentFailure(String s);
    }
}
