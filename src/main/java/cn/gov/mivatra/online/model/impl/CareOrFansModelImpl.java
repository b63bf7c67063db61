/*
 * Loads a list of people for the follow screens by choosing among three endpoints. The reply is
 * decoded as a JSON array of CareOrFans through GsonUtil and handed to the listener. A transport
 * error, a parse error or lack of connectivity each end in onCFFailed with its own fixed tip.
 */
package cn.gov.mivatra.online.model.impl;

import cn.gov.mivatra.http.OkHttpUtils;
import cn.gov.mivatra.online.bean.CareOrFans;
import cn.gov.mivatra.online.model.modelInterface.CareOrFansModel;
import cn.gov.mivatra.utils.GsonUtil;
import cn.gov.mivatra.utils.NetCheckUtil;

import java.util.ArrayList;
import java.util.HashMap;

public class CareOrFansModelImpl implements CareOrFansModel {
    /**
     * isRecommend takes precedence: when true, the recommendation endpoint is used and isMyCare is
     * ignored. Otherwise, isMyCare true selects the people the user follows, and false the people
     * following the user.
     */
    @Override
    public void getList(boolean isRecommend, HashMap<String, String> map, final boolean isMyCare, final OnCFListener listener) {
        OkHttpUtils.ResultCallback<String> callback = new OkHttpUtils.ResultCallback<String>() {
            @Override
            public void onSuccess(String response) {
                try {
                    ArrayList<CareOrFans> caredPersonsList = GsonUtil.getListFromJson(response, CareOrFans.class);
                    listener.onCFSuccess(caredPersonsList);
                } catch (Exception e) {
                    listener.onCFFailed("数据异常！");
                }
            }

            @Override
            public void onFailure(Exception e) {
                listener.onCFFailed("加载失败！");
            }
        };

        if (NetCheckUtil.isNetConnected()) {
            if (isRecommend) {
                OkHttpUtils.jsonPost("https://api.app.example/v3/care_recommend", callback, map);
            } else {
                if (isMyCare) {
                    OkHttpUtils.jsonPost("https://api.app.example/v3/my_care_persons", callback, map);
                } else {
                    OkHttpUtils.jsonPost("https://api.app.example/v3/care_me_persons", callback, map);
                }
            }
        } else {
            listener.onCFFailed("没有网络");
        }
    }

    /**
     * Gets either the decoded list or a tip string, depending on how the request ended.
     */
    public  interface  OnCFListener{
        void onCFSuccess(ArrayList<CareOrFans> list);
        void onCFFailed(String tip);
    }
}
