/*
 * Fetches a list of comment replies straight from the network, with no file cache.
 * loadReCommentList delegates to loadReCommentListFromNet, which posts the given parameters
 * unchanged when a connection is present. The response is turned into CommentListBean items
 * through GsonUtil.getNewComment. Parse errors, request failures and a missing connection each
 * report a different message through onLoadReCommentFailure.
 */
package cn.gov.mivatra.daily.model.impl;

import cn.gov.mivatra.daily.bean.CommentListBean;
import cn.gov.mivatra.daily.model.modelInterface.ReCommentListModel;
import cn.gov.mivatra.http.OkHttpUtils;
import cn.gov.mivatra.utils.GsonUtil;
import cn.gov.mivatra.utils.NetCheckUtil;

import java.util.ArrayList;
import java.util.HashMap;

public class ReCommentListImpl implements ReCommentListModel {

    @Override
    public void loadReCommentList(HashMap<String, String> reCommentListParams,
            onLoadReCommentListListener listener) {

        loadReCommentListFromNet(reCommentListParams, listener);
    }

    private void loadReCommentListFromNet(HashMap<String, String> params,
            final onLoadReCommentListListener listener) {
        OkHttpUtils.ResultCallback<String> callback = new OkHttpUtils.ResultCallback<String>() {
            @Override
            public void onSuccess(String response) {
                // Any exception while parsing, or thrown by the listener's success handler, is
                // reported as a data error.
                try {
                    ArrayList<CommentListBean> hotComment =
                            GsonUtil.getNewComment(response);
                    listener.onLoadReCommentSuccess(hotComment);
                } catch (Exception e) {
                    listener.onLoadReCommentFailure("数据异常");
                }
            }

            @Override
            public void onFailure(Exception e) {
                listener.onLoadReCommentFailure(
                        "加载失败");
            }
        };
        // When offline, no request is made and the listener only receives the failure message.
        if (NetCheckUtil.isNetConnected()) {
            OkHttpUtils.post("http://appapi.81.cn/v4/i/comments/replycomment.json", callback, params);
        } else {
            listener.onLoadReCommentFailure("没有网络");
        }
    }

    public interface onLoadReCommentListListener {
        void onLoadReCommentFailure(String message);

        void onLoadReCommentSuccess(ArrayList<CommentListBean> reCommentList);
    }
}
