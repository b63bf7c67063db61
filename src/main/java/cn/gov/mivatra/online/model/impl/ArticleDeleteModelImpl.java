/*
 * Asks the server to delete an article and reports through OnArticleDelListener. The reply's
 * ActionStatus must equal OK for delSuc to run. Any other status passes the reply's ErrorInfo text
 * to delFail, and that text is empty when the field is absent. No request is sent without a
 * connection.
 */
package cn.gov.mivatra.online.model.impl;

import cn.gov.mivatra.http.OkHttpUtils;
import cn.gov.mivatra.online.model.modelInterface.ArticleDeleteModel;
import cn.gov.mivatra.utils.NetCheckUtil;

import java.util.HashMap;

import org.json.JSONObject;

public class ArticleDeleteModelImpl implements ArticleDeleteModel {

    @Override
    public void delete(HashMap<String,String> params, final OnArticleDelListener listener) {
        OkHttpUtils.ResultCallback<String> moreResultCallback = new OkHttpUtils.ResultCallback<String>() {
            @Override
            public void onSuccess(String response) {
                try {
                    JSONObject json = new JSONObject(response);
                    // optString gives an empty string for a missing field, so equals is never
                    // called on null. A reply without ActionStatus goes to the failure branch.
                    String status = json.optString("ActionStatus");
                    if (status.equals("OK")) {
                        listener.delSuc();
                    } else {
                        String info = json.optString("ErrorInfo");
                        listener.delFail(info);
                    }
                } catch (Exception e) {
                    listener.delFail("数据异常！");
                }
            }

            @Override
            public void onFailure(Exception e) {
                listener.delFail("删除失败！");
            }
        };

        if (NetCheckUtil.isNetConnected()) {
            OkHttpUtils.jsonPost("https://news-api.example/v3/guofang/delete", moreResultCallback, params);
        } else {
            listener.delFail("没有网络");
        }
    }

    public interface OnArticleDelListener {
        void delSuc();
        void delFail(String msg);
    }
}
