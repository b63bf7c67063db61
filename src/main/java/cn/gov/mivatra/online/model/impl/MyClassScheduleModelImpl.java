/*
 * Loads the user's class schedule as MyClassScheduleBean items and reports it through
 * OnGetMyClassScheduleListener, which is declared after the method. The callback is built first,
 * then params are posted only if a connection is reported; offline, the failure callback fires
 * before the method returns. The reply is parsed as a bare JSON array, and parse exceptions and
 * transport failures map to fixed messages.
 */
package cn.gov.mivatra.online.model.impl;

import cn.gov.mivatra.http.OkHttpUtils;
import cn.gov.mivatra.online.bean.MyClassScheduleBean;
import cn.gov.mivatra.online.model.modelInterface.MyClassScheduleModel;
import cn.gov.mivatra.utils.GsonUtil;
import cn.gov.mivatra.utils.NetCheckUtil;

import java.util.HashMap;
import java.util.List;

/**
 * 我的课程表
 */
public class MyClassScheduleModelImpl implements MyClassScheduleModel {
    @Override
    public void getMyClassSchedule(HashMap<String, String> params, final OnGetMyClassScheduleListener listener) {
        OkHttpUtils.ResultCallback<String> callback = new OkHttpUtils.ResultCallback<String>() {

            @Override
            public void onSuccess(String response) {
                try {
                    // Held as a List because this listener's success method takes List, while the
                    // other list models here pass ArrayList.
                    List<MyClassScheduleBean> list = GsonUtil.getListFromJson(response, MyClassScheduleBean.class);
                    listener.onGetMyClassScheduleSuccess(list);
                } catch (Exception e) {
                    listener.onGetMyClassScheduleFailure("数据异常！");
                }
            }

            @Override
            public void onFailure(Exception e) {
                listener.onGetMyClassScheduleFailure("加载失败！");
            }
        };
        if (NetCheckUtil.isNetConnected()) {
            OkHttpUtils.jsonPost("https://api.online-app.example/v3/my_class_schedule", callback, params);
        } else {
            listener.onGetMyClassScheduleFailure("没有网络");
        }
    }

    public interface OnGetMyClassScheduleListener {
        void onGetMyClassScheduleFailure(String error);

        void onGetMyClassScheduleSuccess(List<MyClassScheduleBean> list);
    }
}
