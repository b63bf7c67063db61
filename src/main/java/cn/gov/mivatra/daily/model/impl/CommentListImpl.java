/*
 * Loads a page of comments for the parameters given and returns them as CommentListBean objects.
 * Parse errors, transport errors and the offline case each reach onFailure with their own message.
 */
package cn.gov.mivatra.daily.model.impl;

import cn.gov.mivatra.daily.bean.CommentListBean;
import cn.gov.mivatra.daily.model.modelInterface.CommentListModel;
import cn.gov.mivatra.http.OkHttpUtils;
import cn.gov.mivatra.utils.GsonUtil;
import cn.gov.mivatra.utils.NetCheckUtil;

import java.util.ArrayList;
import java.util.HashMap;

public class CommentListImpl implements CommentListModel {

    @Override
    public void loadCommentList(HashMap<String, String> params, OnLoadCommentListListener mListListener) {
        // The public entry only forwards, so the callback can capture the listener as final in the
        // helper.
        loadCommentListFromNet(params, mListListener);
    }

    private void loadCommentListFromNet(HashMap<String, String> params, final OnLoadCommentListListener listener) {
        OkHttpUtils.ResultCallback<String> callback = new OkHttpUtils.ResultCallback<String>() {
            @Override
            public void onSuccess(String response) {
                try {
                    // GsonUtil.getNewComment turns the raw body into the list. Whatever it throws
                    // is caught and reported as a data error rather than a load failure.
                    ArrayList<CommentListBean> commentBeen = GsonUtil.getNewComment(response);
                    listener.onSuccess(commentBeen);
                }catch (Exception e) {
                    listener.onFailure("数据异常！");
                }
            }
            @Override
            public void onFailure(Exception e) { listener.onFailure("加载失败！"); }
        };
        if (NetCheckUtil.isNetConnected()) {
            OkHttpUtils.post("http://news-api.example/v4/i/comments/commentlist.json", callback, params);
        }else {
            // The offline failure is raised synchronously on the caller's thread.
            listener.onFailure("没有网络");
        }
    }

    public interface OnLoadCommentListListener {
        void onSuccess(ArrayList<CommentListBean> commentBeen);
        void onFailure(String msg);
    }

}
