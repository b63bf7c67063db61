/*
 * Requests recommended groups and delivers them as GroupJoined.GroupIdListBean items through
 * OnSearchListener. search posts the caller's params only when connected and otherwise fails
 * immediately. The response body is expected to be a bare JSON array that GsonUtil.getListFromJson
 * converts element by element; there is no wrapper object or result flag, so any body that
 * converts counts as success and a conversion exception is reported as a data error.
 */
package cn.gov.mivatra.online.model.impl;

import cn.gov.mivatra.http.OkHttpUtils;
import cn.gov.mivatra.online.bean.GroupJoined;
import cn.gov.mivatra.online.model.modelInterface.GroupRecommendModel;
import cn.gov.mivatra.utils.GsonUtil;
import cn.gov.mivatra.utils.NetCheckUtil;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 推荐虚拟班
 */
public class GroupRecommendModelImpl implements GroupRecommendModel {
    @Override
    public void search(HashMap<String, String> params, final OnSearchListener listener) {
        OkHttpUtils.ResultCallback<String> resultCallback = new OkHttpUtils.ResultCallback<String>() {
            @Override
            public void onSuccess(String response) {
                try {
                    ArrayList<GroupJoined.GroupIdListBean> list = GsonUtil.getListFromJson(response, GroupJoined.GroupIdListBean.class);
                    listener.onSearchSuc(list);
                } catch (Exception e) {
                    listener.onSearchFailed("数据异常！");
                }
            }

            @Override
            public void onFailure(Exception e) {
                listener.onSearchFailed("加载失败！");
            }
        };
        if (NetCheckUtil.isNetConnected()) {
            OkHttpUtils.jsonPost("https://api.online-app.example/v3/group_recommend", resultCallback, params);
        } else {
            listener.onSearchFailed("没有网络");
        }
    }

    /**
     * Same shape as the listener in GroupSearchModelImpl but a separate type, so a caller must
     * implement the one belonging to this model.
     */
    public interface OnSearchListener {
        void onSearchSuc(ArrayList<GroupJoined.GroupIdListBean> list);

        void onSearchFailed(String error);
    }
}
