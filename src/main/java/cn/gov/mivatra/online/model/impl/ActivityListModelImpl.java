/*
 * Requests a list of ActivityBean from the server and passes it to OnActivityListListener, with no
 * offline fallback. Each outcome maps to one callback. A parsed list goes to success, a parse
 * error to a data-error message, a request error to a load-failure message, and no connection to
 * the no-network message before any request is made.
 */
package cn.gov.mivatra.online.model.impl;

import cn.gov.mivatra.http.OkHttpUtils;
import cn.gov.mivatra.online.bean.ActivityBean;
import cn.gov.mivatra.online.model.modelInterface.ActivityListModel;
import cn.gov.mivatra.utils.GsonUtil;
import cn.gov.mivatra.utils.NetCheckUtil;

import java.util.ArrayList;
import java.util.HashMap;

public class ActivityListModelImpl implements ActivityListModel {


    @Override
    public void getList(HashMap<String,String> params, final OnActivityListListener listener) {
        OkHttpUtils.ResultCallback<String> moreResultCallback = new OkHttpUtils.ResultCallback<String>() {
            @Override
            public void onSuccess(String response) {
                ArrayList<ActivityBean> mList;
                try {
                    // An exception thrown inside onActivityListSuccess is caught too and reported
                    // as a data error, so the listener can receive both callbacks.
                    mList= GsonUtil.getListFromJson(response, ActivityBean.class);
                    listener.onActivityListSuccess(mList);
                }catch (Exception e){
                    listener.onActivityListfailed("数据异常！");
                }
            }

            @Override
            public void onFailure(Exception e) {
                listener.onActivityListfailed("加载失败！");
            }
        };


        if (NetCheckUtil.isNetConnected()) {
            OkHttpUtils.jsonPost("https://news-api.example/v3/activity_list", moreResultCallback, params);
        } else {

            listener.onActivityListfailed("没有网络");
        }
    }


    public interface OnActivityListListener {
        void onActivityListSuccess(ArrayList<ActivityBean> articles);

        void onActivityListfailed(String msg);
    }
}
