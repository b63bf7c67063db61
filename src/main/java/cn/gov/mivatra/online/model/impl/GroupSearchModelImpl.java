/*
 * Searches groups with caller-supplied params and returns matches through OnSearchListener. The
 * reply is an object wrapper: its "total" decides whether anything was found, and only then is the
 * "list" array serialised back to text and converted into GroupIdListBean items. Zero hits are
 * reported through onSearchFailed with a not-found message rather than as an empty list, so
 * callers see an empty search as a failure. Offline, no request is sent.
 */
package cn.gov.mivatra.online.model.impl;

import cn.gov.mivatra.http.OkHttpUtils;
import cn.gov.mivatra.online.bean.GroupJoined;
import cn.gov.mivatra.online.model.modelInterface.GroupSearchModel;
import cn.gov.mivatra.utils.GsonUtil;
import cn.gov.mivatra.utils.NetCheckUtil;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONObject;

/**
 * 搜索虚拟班
 */
public class GroupSearchModelImpl implements GroupSearchModel {
    @Override
    public void search(HashMap<String, String> params, final OnSearchListener listener) {
        OkHttpUtils.ResultCallback<String> resultCallback = new OkHttpUtils.ResultCallback<String>() {
            @Override
            public void onSuccess(String response) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    // optInt returns 0 when "total" is missing or non-numeric, which lands in the
                    // not-found branch.
                    int total = jsonObject.optInt("total");
                    if (total > 0) {
                        // If "list" is absent while total is positive, optJSONArray returns null
                        // and toString throws, which the catch reports as a data error.
                        ArrayList<GroupJoined.GroupIdListBean> list = GsonUtil.getListFromJson(jsonObject.optJSONArray("list").toString(), GroupJoined.GroupIdListBean.class);
                        listener.onSearchSuc(list);
                    } else {
                        listener.onSearchFailed("没有找到！");
                    }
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
            OkHttpUtils.jsonPost("https://api.online-app.example/v3/search_group", resultCallback, params);
        } else {
            listener.onSearchFailed("没有网络");
        }
    }

    public interface OnSearchListener {
        void onSearchSuc(ArrayList<GroupJoined.GroupIdListBean> list);

        void onSearchFailed(String err);
    }
}
