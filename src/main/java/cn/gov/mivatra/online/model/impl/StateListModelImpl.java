/*
 * Loads a list of StateBean items from one of two endpoints, chosen by type, and passes it to the
 * listener. GsonUtil.getListFromJson converts the whole reply into the list. A conversion
 * exception becomes a data-error failure, a failed request a load failure, and a failed
 * connectivity check a no-network failure.
 */
package cn.gov.mivatra.online.model.impl;

import cn.gov.mivatra.http.OkHttpUtils;
import cn.gov.mivatra.online.bean.StateBean;
import cn.gov.mivatra.online.model.modelInterface.StateListModel;
import cn.gov.mivatra.utils.GsonUtil;
import cn.gov.mivatra.utils.NetCheckUtil;

import java.util.ArrayList;
import java.util.HashMap;

public class StateListModelImpl implements StateListModel {
    public interface OnStateListListener {
        void stateListSuccess(ArrayList<StateBean> list);
        void stateListFailed(String msg);
    }

    @Override
    public void getStateList(HashMap<String, String> params, final int type, final OnStateListListener listener) {
        OkHttpUtils.ResultCallback resultCallback = new OkHttpUtils.ResultCallback<String>() {
            @Override
            public void onSuccess(String response) {
                try {
                    ArrayList<StateBean> list = GsonUtil.getListFromJson(response, StateBean.class);
                    // Exceptions thrown from stateListSuccess are caught below and reported as a
                    // data error.
                    listener.stateListSuccess(list);
                } catch (Exception e) {
                    listener.stateListFailed("数据异常！");
                }
            }

            @Override
            public void onFailure(Exception e) {
                listener.stateListFailed("加载失败！");
            }
        };
        if (NetCheckUtil.isNetConnected()) {
            // Type 1 and type 2 each post the same params to their own endpoint. Any other type
            // sends nothing and calls no listener method when online, so the caller gets no
            // answer.
            if (type == 1) {
                OkHttpUtils.jsonPost("https://api.example/v3/dynamiclists", resultCallback, params);
            } else if (type == 2) {
                OkHttpUtils.jsonPost("https://api.example/v3/circle_firends", resultCallback, params);
            }
        } else {
            listener.stateListFailed("没有网络");
        }
    }
}
