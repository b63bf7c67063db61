/*
 * Fetches the groups an account has joined and hands them to OnGetJoinedListListener. getJoined
 * wraps accountId as the single "account_id" parameter and posts it only when a connection is
 * reported; with none it fails immediately. Gson maps the whole response body onto GroupJoined,
 * and no success flag is checked, so any parsable body is delivered as success. A parse exception
 * or transport failure becomes a fixed error message.
 */
package cn.gov.mivatra.online.model.impl;

import cn.gov.mivatra.http.OkHttpUtils;
import cn.gov.mivatra.online.bean.GroupJoined;
import cn.gov.mivatra.online.model.modelInterface.GroupJoinedListModel;
import cn.gov.mivatra.utils.NetCheckUtil;

import com.google.gson.Gson;

import java.util.HashMap;

/**
 * 已参与虚拟班列表
 */
public class GroupJoinedListModelImpl implements GroupJoinedListModel {
    public interface OnGetJoinedListListener {
        void onGetGroupListSuc(GroupJoined list);

        void onGetGroupListError(String error);
    }

    @Override
    public void getJoined(String accountId, final OnGetJoinedListListener listener) {
        OkHttpUtils.ResultCallback<String> resultCallback = new OkHttpUtils.ResultCallback<String>() {
            @Override
            public void onSuccess(String response) {
                try {
                    GroupJoined groupJoined = new Gson().fromJson(response, GroupJoined.class);
                    listener.onGetGroupListSuc(groupJoined);
                } catch (Exception e) {
                    listener.onGetGroupListError("数据异常！");
                }
            }

            @Override
            public void onFailure(Exception e) {
                listener.onGetGroupListError("加载失败！");
            }
        };
        if (NetCheckUtil.isNetConnected()) {
            // The map is built inside the connected branch, so the offline path allocates nothing
            // and sends no account id.
            HashMap<String, String> params = new HashMap<>();
            params.put("account_id", accountId);
            OkHttpUtils.jsonPost("https://api.online-app.example/v3/get_joined_grouplist", resultCallback, params);
        } else {
            listener.onGetGroupListError("没有网络");
        }
    }
}
