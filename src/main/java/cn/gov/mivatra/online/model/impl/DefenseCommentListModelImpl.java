/*
 * Loads comment threads and lists of people who liked an article. getDefenseCommentList decodes
 * the whole reply into one DefenseCommentBean with Gson, choosing its endpoint by whether the map
 * carries a dynamic_id. getLikePersonList reads totalCount and a list array with org.json and
 * converts the array to Supporter items. Both methods report through the same
 * OnGetDefenseCommentListListener, each using its own pair of methods, so one listener object must
 * implement all four.
 */
package cn.gov.mivatra.online.model.impl;

import cn.gov.mivatra.http.OkHttpUtils;
import cn.gov.mivatra.online.bean.DefenseCommentBean;
import cn.gov.mivatra.online.bean.Supporter;
import cn.gov.mivatra.online.model.modelInterface.DefenseCommentListModel;
import cn.gov.mivatra.utils.CheckUtils;
import cn.gov.mivatra.utils.GsonUtil;
import cn.gov.mivatra.utils.NetCheckUtil;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONObject;

public class DefenseCommentListModelImpl implements DefenseCommentListModel {


    @Override
    public void getDefenseCommentList(HashMap<String, String> map, final OnGetDefenseCommentListListener listener) {
        // A null and an empty dynamic_id both become an empty string. The value is read before the
        // request, so the endpoint choice uses the id present when the call began.
        String dynamicIdStr = (CheckUtils.isEmptyStr(map.get("dynamic_id")))?"":map.get("dynamic_id");
        OkHttpUtils.ResultCallback<String> callback = new OkHttpUtils.ResultCallback<String>() {
            @Override
            public void onSuccess(String response) {
                try {
                    DefenseCommentBean defenseCommentBean = new Gson().fromJson(response, DefenseCommentBean.class);
                    listener.onGetDefenseCommentListSuccess(defenseCommentBean);
                } catch (Exception e) {
                    listener.onGetDefenseCommentListFailure("数据异常！");
                }
            }

            @Override
            public void onFailure(Exception e) {
                listener.onGetDefenseCommentListFailure("加载失败！");
            }
        };
        if (NetCheckUtil.isNetConnected()) {
            // An empty id selects the general comment list, and any non-empty id, such as "42",
            // selects the dynamic comment list. Either way the map is posted unchanged.
            if (CheckUtils.isEmptyStr(dynamicIdStr)){
                OkHttpUtils.jsonPost("https://api.app.example/v3/commentlists", callback, map);
            }else {
                OkHttpUtils.jsonPost("https://api.app.example/v3/dynamic_commentlists", callback, map);
            }
        } else {
            listener.onGetDefenseCommentListFailure("没有网络");
        }

    }

    @Override
    public void getLikePersonList(HashMap<String, String> map, final OnGetDefenseCommentListListener listener) {
        OkHttpUtils.ResultCallback<String> callback = new OkHttpUtils.ResultCallback<String>() {
            @Override
            public void onSuccess(String response) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    // A missing totalCount reads as 0.
                    int responseTotalCount = jsonObject.optInt("totalCount");
                    // If list is absent, optJSONArray returns null and toString throws. The catch
                    // then reports the data-error tip instead of an empty list.
                    ArrayList<Supporter> supportersList = GsonUtil.getListFromJson(jsonObject.optJSONArray("list").toString(), Supporter.class);
                    listener.onGetLikePersonListSuccess(responseTotalCount, supportersList);
                } catch (Exception e) {
                    listener.onGetLikePersonListFailure("数据异常！");
                }
            }

            @Override
            public void onFailure(Exception e) {
                listener.onGetLikePersonListFailure("加载失败！");
            }
        };
        if (NetCheckUtil.isNetConnected()) {
            OkHttpUtils.jsonPost("https://api.app.example/v3/article_support", callback, map);
        } else {
            listener.onGetLikePersonListFailure("没有网络");
        }
    }

    /**
     * Shared callback for both loaders; a caller using only one loader still has to provide the
     * other pair of methods.
     */
    public interface OnGetDefenseCommentListListener{
        void onGetDefenseCommentListSuccess(DefenseCommentBean defenseCommentBean);

        void onGetDefenseCommentListFailure(String messgae);

        void onGetLikePersonListSuccess(int totalCount, ArrayList<Supporter> list);

        void onGetLikePersonListFailure(String message);
    }
}
