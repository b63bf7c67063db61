/*
 * Requests the author list from the server and reports a parsed list of TalentBean through
 * OnGetAuthorsListener, with no caching. An offline call fails at once with the no-network
 * message. A reply GsonUtil cannot parse, or an exception thrown by the success callback, is
 * reported as a data error, and a request error is reported as a load failure.
 */
package cn.gov.mivatra.online.model.impl;

import cn.gov.mivatra.http.OkHttpUtils;
import cn.gov.mivatra.online.bean.TalentBean;
import cn.gov.mivatra.online.model.modelInterface.AuthorListModel;
import cn.gov.mivatra.utils.GsonUtil;
import cn.gov.mivatra.utils.NetCheckUtil;

import java.util.ArrayList;
import java.util.HashMap;

public class AuthorListModelImpl implements AuthorListModel {
    @Override
    public void getAuthors(HashMap<String, String> params, final OnGetAuthorsListener listener) {
        OkHttpUtils.ResultCallback<String> authorListenter = new OkHttpUtils.ResultCallback<String>() {
            @Override
            public void onSuccess(String response) {
                ArrayList<TalentBean> talentBeanList;
                try {
                    talentBeanList = GsonUtil.getListFromJson(response, TalentBean.class);
                    listener.onGetAuthorsSuccess(talentBeanList);
                }catch (Exception e){
                    listener.onGetAuthorsFailure("数据异常！");
                }
            }

            @Override
            public void onFailure(Exception e) {
                listener.onGetAuthorsFailure("加载失败！");
            }

        };
        if (NetCheckUtil.isNetConnected()) {
            OkHttpUtils.jsonPost("https://news-api.example/v3/guofang/authors", authorListenter, params);
        }else {
            listener.onGetAuthorsFailure("没有网络");
        }

    }
    public interface OnGetAuthorsListener {
        void onGetAuthorsSuccess(ArrayList<TalentBean> authors);
        void onGetAuthorsFailure(String msg);
    }
}
