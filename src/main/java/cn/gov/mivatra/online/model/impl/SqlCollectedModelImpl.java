/*
 * Fetches a SqlCollectedBean by posting params to the collect endpoint and mapping the whole JSON
 * reply onto the bean with Gson. Success hands the bean to onSqlCollectedGet. A parse error, a
 * failed request or a failed connectivity check each reach onSqlCollectedNotget with their own
 * fixed message.
 */
package cn.gov.mivatra.online.model.impl;

import cn.gov.mivatra.http.OkHttpUtils;
import cn.gov.mivatra.online.bean.SqlCollectedBean;
import cn.gov.mivatra.online.model.modelInterface.SqlCollectedModel;
import cn.gov.mivatra.utils.NetCheckUtil;

import com.google.gson.Gson;

import java.util.HashMap;

public class SqlCollectedModelImpl implements SqlCollectedModel {
    @Override
    public void get(HashMap<String, String> params, final OnSqlCollectedListener listener) {
        OkHttpUtils.ResultCallback resultCallback = new OkHttpUtils.ResultCallback<String>() {
            @Override
            public void onSuccess(String response) {
                try {
                    // A reply that cannot be mapped onto the bean throws and is reported as a data
                    // error. A reply of JSON null yields a null bean, which is passed on
                    // unchecked.
                    SqlCollectedBean bean = new Gson().fromJson(response, SqlCollectedBean.class);
                    listener.onSqlCollectedGet(bean);
                } catch (Exception e) {
                    listener.onSqlCollectedNotget("数据异常！");
                }
            }

            @Override
            public void onFailure(Exception e) {
                listener.onSqlCollectedNotget("加载失败！");
            }
        };
        if (NetCheckUtil.isNetConnected()) {
            OkHttpUtils.jsonPost("https://api.example/v3/collect_info", resultCallback, params);
        } else {
            listener.onSqlCollectedNotget("没有网络");
        }
    }

    /**
     * One callback receives the parsed bean and the other a failure message; only one of them is
     * called per path through get.
     */
    public interface OnSqlCollectedListener {
        void onSqlCollectedGet(SqlCollectedBean bean);
        void onSqlCollectedNotget(String msg);
    }
}
