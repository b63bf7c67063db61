/*
 * Changes the user's region on the server and reports to ReSetProvinceReCallListener. The reply is
 * parsed into a UserItemBean with Gson. When messagetype equals "1", that bean is passed to
 * reSetProvinceSuccess; other values give the region-failed message. Exceptions during parsing
 * give the data-error message, a failed request the server-error message, and no connection the
 * no-network message without any request.
 */
package cn.gov.mivatra.daily.model.impl;

import cn.gov.mivatra.daily.bean.UserItemBean;
import cn.gov.mivatra.daily.model.modelInterface.UserProvinceModel;
import cn.gov.mivatra.http.OkHttpUtils;
import cn.gov.mivatra.utils.NetCheckUtil;

import com.google.gson.Gson;

import java.util.HashMap;

public class UserProvinceModelImpl implements UserProvinceModel {


    @Override
    public void resetProvince(HashMap<String, String> params, ReSetProvinceReCallListener listener) {
        OkHttpUtils.ResultCallback<String> callback = new OkHttpUtils.ResultCallback<String>() {
            @Override
            public void onSuccess(String response) {
                try {
                    Gson gson = new Gson();
                    // An empty reply makes Gson return null, so the next line throws and the catch
                    // turns it into a data error.
                    UserItemBean userItemBean = gson.fromJson(response, UserItemBean.class);
                    if (userItemBean.getMessagetype().equals("1")) {
                        listener.reSetProvinceSuccess(userItemBean);
                    } else {
                        listener.reSetProvinceFailure("修改地区失败！");
                    }
                } catch (Exception e) {
                    listener.reSetProvinceFailure("数据异常！");

                }

            }

            @Override
            public void onFailure(Exception e) {
                // Transport errors share one fixed message; the exception is not forwarded.
                listener.reSetProvinceFailure("服务器异常！");
            }
        };
        if (NetCheckUtil.isNetConnected()) {
            OkHttpUtils.post("http://api-a.newsapp.example/v4/i/login/editprovince.json", callback, params);
        } else {
            listener.reSetProvinceFailure("没有网络");
        }
    }

    public interface ReSetProvinceReCallListener {
        void reSetProvinceSuccess(UserItemBean userItemBean);

        void reSetProvinceFailure(String s);
    }
}
