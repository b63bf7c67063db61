/*
 * Loads the user's system notifications as NoticeBean items and returns them through
 * OnGetMyNoticeListListener. getList posts the caller's params only when a connection is reported;
 * without one the listener fails before the method returns. The reply is treated as a bare JSON
 * array converted by GsonUtil.getListFromJson with no success flag checked, and a conversion
 * exception or transport failure becomes a fixed message.
 */
package cn.gov.mivatra.online.model.impl;

import cn.gov.mivatra.http.OkHttpUtils;
import cn.gov.mivatra.online.bean.NoticeBean;
import cn.gov.mivatra.online.model.modelInterface.MyNoticeListModel;
import cn.gov.mivatra.utils.GsonUtil;
import cn.gov.mivatra.utils.NetCheckUtil;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 消息中心——我的系统通知
 */
public class MyNoticeListModelImpl implements MyNoticeListModel {
    /**
     * The success method carries the parsed list; the failure method carries a short text meant
     * for display.
     */
    public interface OnGetMyNoticeListListener {
        void onGetMyNoticeListSuc(ArrayList<NoticeBean> list);

        void onGetMyNoticeListFail(String fail);
    }

    @Override
    public void getList(HashMap<String, String> params, final OnGetMyNoticeListListener listener) {
        OkHttpUtils.ResultCallback<String> resultCallback = new OkHttpUtils.ResultCallback<String>() {
            @Override
            public void onSuccess(String response) {
                try {
                    ArrayList<NoticeBean> list = GsonUtil.getListFromJson(response, NoticeBean.class);
                    listener.onGetMyNoticeListSuc(list);
                } catch (Exception e) {
                    listener.onGetMyNoticeListFail("数据异常！");
                }
            }

            @Override
            public void onFailure(Exception e) {
                listener.onGetMyNoticeListFail("加载失败！");
            }
        };
        if (NetCheckUtil.isNetConnected()) {
            OkHttpUtils.jsonPost("https://api.online-app.example/v3/notify_system", resultCallback, params);
        } else {
            listener.onGetMyNoticeListFail("没有网络");
        }
    }
}
