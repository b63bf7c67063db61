/*
 * Retrieves the current user's own posted AddOilBean entries and returns them through
 * OnOilListListener. getList posts the caller's params only when a connection is reported and
 * otherwise fails at once. The reply is taken as a bare JSON array and converted with
 * GsonUtil.getListFromJson; a successful conversion is delivered as success, and a conversion
 * exception or transport failure becomes a fixed error text.
 */
package cn.gov.mivatra.online.model.impl;

import cn.gov.mivatra.http.OkHttpUtils;
import cn.gov.mivatra.online.bean.AddOilBean;
import cn.gov.mivatra.online.model.modelInterface.MyAddOilListModel;
import cn.gov.mivatra.utils.GsonUtil;
import cn.gov.mivatra.utils.NetCheckUtil;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 我发表的加油补给列表
 */
public class MyAddOilListModelImpl implements MyAddOilListModel {
    public interface OnOilListListener {
        void onGetOilList(ArrayList<AddOilBean> list);

        void onOilListFail(String error);
    }

    @Override
    public void getList(HashMap<String, String> params, final OnOilListListener listener) {
        OkHttpUtils.ResultCallback<String> resultCallback = new OkHttpUtils.ResultCallback<String>() {
            @Override
            public void onSuccess(String response) {
                try {
                    ArrayList<AddOilBean> list = GsonUtil.getListFromJson(response, AddOilBean.class);
                    listener.onGetOilList(list);
                } catch (Exception e) {
                    listener.onOilListFail("数据异常！");
                }
            }

            @Override
            public void onFailure(Exception e) {
                listener.onOilListFail("加载失败！");
            }
        };
        if (NetCheckUtil.isNetConnected()) {
            OkHttpUtils.jsonPost("https://api.online-app.example/v3/supportlists_myinfo", resultCallback, params);
        } else {
            listener.onOilListFail("没有网络");
        }
    }
}
