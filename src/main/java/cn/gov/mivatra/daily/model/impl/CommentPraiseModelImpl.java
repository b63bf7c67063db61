/*
 * Sends a comment praise as a fire-and-forget POST. The reply, failures and the offline case are
 * all ignored, and the caller gets no result.
 */
package cn.gov.mivatra.daily.model.impl;

import cn.gov.mivatra.daily.model.modelInterface.CommentPraiseModel;
import cn.gov.mivatra.http.OkHttpUtils;
import cn.gov.mivatra.utils.NetCheckUtil;

import java.util.HashMap;

public class CommentPraiseModelImpl implements CommentPraiseModel {
    @Override
    public void uploadCommentPraise(HashMap<String, String> map) {
        // Returns immediately; any request finishes later inside OkHttpUtils.
        uploadCommentPraiseResult(map);
    }

    private void uploadCommentPraiseResult(HashMap<String, String> map) {
        OkHttpUtils.ResultCallback<String> callback = new OkHttpUtils.ResultCallback<String>() {
            @Override
            public void onSuccess(String response) {

            }

            @Override
            public void onFailure(Exception e) {

            }
        };
        if(NetCheckUtil.isNetConnected()) {
            OkHttpUtils.post("http://news-api.example/v4/i/comments/support.json",callback,map);
        }
    }
}
