/*
 * Sends an article praise to the news server as a fire-and-forget POST. The public method hands
 * the map to a private helper, which posts only when the device reports a connection and ignores
 * the reply, any failure and the offline case.
 */
package cn.gov.mivatra.daily.model.impl;

import cn.gov.mivatra.daily.model.modelInterface.ArticlePraiseModel;
import cn.gov.mivatra.http.OkHttpUtils;
import cn.gov.mivatra.utils.NetCheckUtil;

import java.util.HashMap;

public class ArticlePraiseModelImpl implements ArticlePraiseModel {

    @Override
    public void uploadArticlePraise(HashMap<String, String> map) {
        // Returns at once; the request, if any, completes later inside OkHttpUtils.
        uploadArticlePraiseResult(map);
    }

    private void uploadArticlePraiseResult(HashMap<String, String> map) {
        OkHttpUtils.ResultCallback<String> callback = new OkHttpUtils.ResultCallback<String>() {
            @Override
            public void onSuccess(String response) {

            }

            @Override
            public void onFailure(Exception e) {

            }
        };
        if (NetCheckUtil.isNetConnected()) {
            OkHttpUtils.post("http://news-api.example/v4/i/comments/supportnews.json",callback,map);
        }
    }
}
