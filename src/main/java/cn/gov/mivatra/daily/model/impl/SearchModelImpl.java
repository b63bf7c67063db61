/*
 * Runs a news search. It adds an MD5 sign to the params, posts them, and parses the reply into
 * SearchListEntry items for OnLoadNewsListListener. The caller's map is changed, because "sign" is
 * put into it before sending. Offline, the listener fails at once and no signing takes place.
 */
package cn.gov.mivatra.daily.model.impl;

import cn.gov.mivatra.daily.bean.SearchListEntry;
import cn.gov.mivatra.daily.model.modelInterface.SearchModel;
import cn.gov.mivatra.http.OkHttpUtils;
import cn.gov.mivatra.utils.GsonUtil;
import cn.gov.mivatra.utils.NetCheckUtil;
import cn.gov.mivatra.utils.SignUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class SearchModelImpl implements SearchModel {

    @Override
    public void searchForNews(HashMap<String, String> params, final OnLoadNewsListListener listener) {
        OkHttpUtils.ResultCallback<String> callback = new OkHttpUtils.ResultCallback<String>() {
            @Override
            public void onSuccess(String response) {
                try {
                    // GsonUtil returns a raw ArrayList, which is handed on as
                    // List<SearchListEntry>. Any exception while parsing is reported as the
                    // data-error message.
                    ArrayList list = GsonUtil.getListFromJson(response, SearchListEntry.class);
                    listener.onSuccess(list);
                } catch (Exception e) {
                    listener.onFailure("数据异常！");

                }

            }

            @Override
            public void onFailure(Exception e) {
                listener.onFailure("加载失败！");
            }
        };
        if (NetCheckUtil.isNetConnected()) {
            try {
                // The sign is computed over the map as passed in, before the "sign" key is added
                // to it.
                String sign = SignUtils.getMD5SignStr(params);
                params.put("sign", sign);
            } catch (Exception e) {
                e.printStackTrace();
            }
            OkHttpUtils.post("http://api-b.newsapp.example/v4/i/search/search.json", callback, params);
        } else {
            listener.onFailure("没有网络");
        }
    }

    public interface OnLoadNewsListListener {
        void onSuccess(List<SearchListEntry> list);

        void onFailure(String s);
    }
}
