/*
 * Fetches the comments the current user has written, as DefenseCommentBean.CommentsBean items, and
 * delivers them through OnGetMyCommentListListener. The caller's params are posted unchanged and
 * only when connected. The reply is parsed as a bare JSON array of the nested comment type, not as
 * a DefenseCommentBean wrapper, so the endpoint must return the array directly. Parse exceptions
 * and transport failures become fixed messages.
 */
package cn.gov.mivatra.online.model.impl;

import cn.gov.mivatra.http.OkHttpUtils;
import cn.gov.mivatra.online.bean.DefenseCommentBean;
import cn.gov.mivatra.online.model.modelInterface.MyCommentListModel;
import cn.gov.mivatra.utils.GsonUtil;
import cn.gov.mivatra.utils.NetCheckUtil;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 我的评论列表
 */
public class MyCommentListModelImpl implements MyCommentListModel {
    public interface OnGetMyCommentListListener {
        void onGetMyCommentListSuccess(ArrayList<DefenseCommentBean.CommentsBean> list);

        void onGetMyCommentListFailure(String error);
    }

    @Override
    public void getCommentList(HashMap<String, String> params, final OnGetMyCommentListListener listener) {
        OkHttpUtils.ResultCallback<String> resultCallback = new OkHttpUtils.ResultCallback<String>() {
            @Override
            public void onSuccess(String response) {
                try {
                    ArrayList<DefenseCommentBean.CommentsBean> list = GsonUtil.getListFromJson(response, DefenseCommentBean.CommentsBean.class);
                    listener.onGetMyCommentListSuccess(list);
                } catch (Exception e) {
                    listener.onGetMyCommentListFailure("数据异常！");
                }
            }

            @Override
            public void onFailure(Exception e) {
                listener.onGetMyCommentListFailure("加载失败！");
            }
        };
        if (NetCheckUtil.isNetConnected()) {
            OkHttpUtils.jsonPost("https://api.online-app.example/v3/commentlists_myinfo", resultCallback, params);
        } else {
            listener.onGetMyCommentListFailure("没有网络");
        }
    }
}
