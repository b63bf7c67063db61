/*
 * Loads a list of TalentBean items and passes it to the listener, choosing between two endpoints
 * with isSameSchool. The reply is converted whole by GsonUtil.getListFromJson. A conversion error,
 * a failed request and a failed connectivity check each end in onGetTalentListFailure with a fixed
 * message.
 */
package cn.gov.mivatra.online.model.impl;

import cn.gov.mivatra.http.OkHttpUtils;
import cn.gov.mivatra.online.bean.TalentBean;
import cn.gov.mivatra.online.model.modelInterface.TalentListModel;
import cn.gov.mivatra.utils.GsonUtil;
import cn.gov.mivatra.utils.NetCheckUtil;

import java.util.ArrayList;
import java.util.HashMap;

public class TalentListModelImpl implements TalentListModel {
    public interface OnGetTalentListListener {
        void onGetTalentListSuccess(ArrayList<TalentBean> list);
        void onGetTalentListFailure(String msg);
    }

    @Override
    public void getTalentList(boolean isSameSchool, HashMap<String, String> params, final OnGetTalentListListener listener) {
        OkHttpUtils.ResultCallback resultCallback = new OkHttpUtils.ResultCallback<String>() {
            @Override
            public void onSuccess(String response) {
                try {
                    ArrayList<TalentBean> list = GsonUtil.getListFromJson(response, TalentBean.class);
                    listener.onGetTalentListSuccess(list);
                } catch (Exception e) {
                    // Exceptions thrown by onGetTalentListSuccess are caught here too and reported
                    // as a failure.
                    listener.onGetTalentListFailure("数据异常！");
                }
            }

            @Override
            public void onFailure(Exception e) {
                listener.onGetTalentListFailure("加载失败！");
            }
        };
        if (NetCheckUtil.isNetConnected()) {
            // True and false each post to their own endpoint with the same unchanged params, and
            // both replies are parsed as TalentBean lists.
            if (isSameSchool) {
                OkHttpUtils.jsonPost("https://api.example/v3/same_school_recommend", resultCallback, params);
            } else {
                OkHttpUtils.jsonPost("https://api.example/v3/expertlists", resultCallback, params);
            }
        } else {
            listener.onGetTalentListFailure("没有网络");
        }
    }
}
