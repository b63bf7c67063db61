/*
 * Fetches MissionShow entries for one of two display modes and returns them through
 * OnMissionShowListListener. The isAchievement flag only picks which endpoint receives the same
 * params and callback; both replies are parsed identically as a bare JSON array of MissionShow, so
 * the two endpoints must return the same item shape. With no connection the listener fails
 * immediately and neither endpoint is called.
 */
package cn.gov.mivatra.online.model.impl;

import cn.gov.mivatra.http.OkHttpUtils;
import cn.gov.mivatra.online.bean.MissionShow;
import cn.gov.mivatra.online.model.modelInterface.MissionShowListModel;
import cn.gov.mivatra.utils.GsonUtil;
import cn.gov.mivatra.utils.NetCheckUtil;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 课目展示列表
 */
public class MissionShowListModelImpl implements MissionShowListModel {
    public interface OnMissionShowListListener {
        void onMissionShowListSuccess(ArrayList<MissionShow> list);

        void onMissionShowListfailed(String error);
    }

    @Override
    public void getList(boolean isAchievement, HashMap<String, String> params, final OnMissionShowListListener listener) {
        OkHttpUtils.ResultCallback<String> resultCallback = new OkHttpUtils.ResultCallback<String>() {
            @Override
            public void onSuccess(String response) {
                try {
                    ArrayList<MissionShow> list = GsonUtil.getListFromJson(response, MissionShow.class);
                    listener.onMissionShowListSuccess(list);
                } catch (Exception e) {
                    listener.onMissionShowListfailed("数据异常！");
                }
            }

            @Override
            public void onFailure(Exception e) {
                listener.onMissionShowListfailed("加载失败！");
            }
        };
        if (NetCheckUtil.isNetConnected()) {
            // For example getList(true, params, l) posts to the achievement endpoint and
            // getList(false, params, l) to the activity-sharing one; the callback is the same
            // object in both cases.
            if (isAchievement) {
                OkHttpUtils.jsonPost("https://api.online-app.example/v3/achievement_train", resultCallback, params);
            } else {
                OkHttpUtils.jsonPost("https://api.online-app.example/v3/share_activity", resultCallback, params);
            }
        } else {
            listener.onMissionShowListfailed("没有网络");
        }
    }
}
