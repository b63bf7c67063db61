/*
 * Submits a reply to a comment and reports fixed texts to SubmitReCommentListener. It follows the
 * same flow as SubmitCommentModelImpl and posts to the same comments endpoint, so any difference
 * between a reply and a top-level comment lies in the params the caller passes. The public method
 * delegates to submitReCommentToNet, which checks connectivity, posts, and decides success from a
 * boolean "result" in the reply.
 */
package cn.gov.mivatra.daily.model.impl;

import cn.gov.mivatra.daily.model.modelInterface.SubmitReCommentModel;
import cn.gov.mivatra.http.OkHttpUtils;
import cn.gov.mivatra.utils.NetCheckUtil;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class SubmitReCommentModelImpl implements SubmitReCommentModel {

    @Override
    public void submitReComment(HashMap<String, String> params, SubmitReCommentListener listener) {
        submitReCommentToNet(params, listener);
    }

    private void submitReCommentToNet(HashMap<String, String> params, final SubmitReCommentListener listener) {
        OkHttpUtils.ResultCallback<String> callBack = new OkHttpUtils.ResultCallback<String>() {
            @Override
            public void onSuccess(String response) {
                // The default of false makes any parse problem fall through to the failure branch
                // after the stack trace is printed.
                boolean result = false;
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    // getBoolean throws for a missing key, so a reply without "result" is reported
                    // the same way as one with result false.
                    result = jsonObject.getBoolean("result");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                if (result) {
                    listener.onSubmitReCommentSuccess("评论成功");
                } else {
                    listener.onSubmitReCommentFailure("评论失败");
                }

            }

            @Override
            public void onFailure(Exception e) {
                listener.onSubmitReCommentFailure("评论失败");
            }
        };
        if (NetCheckUtil.isNetConnected()) {
            OkHttpUtils.post("http://api-b.newsapp.example/v4/i/comments/comment.json", callBack, params);
        } else {
            listener.onSubmitReCommentFailure("没有网络");
        }
    }

    public interface SubmitReCommentListener {
        void onSubmitReCommentSuccess(String s);

        void onSubmitReCommentFailure(String s);
    }
}
