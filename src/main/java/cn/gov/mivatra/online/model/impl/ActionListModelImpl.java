/*
 * Loads a list of Action items for the id in params, from the server when online and from a cached
 * file when offline, and reports through OnActionListListener. An online reply is parsed and
 * handed to the listener, then written to the cache under the Actions directory, keyed by id. A
 * later offline call for the same id can then replay that reply. Offline, only the cached text is
 * used and no request is made.
 */
package cn.gov.mivatra.online.model.impl;

import cn.gov.mivatra.http.OkHttpUtils;
import cn.gov.mivatra.online.bean.Action;
import cn.gov.mivatra.online.model.modelInterface.ActionListModel;
import cn.gov.mivatra.utils.FileCache;
import cn.gov.mivatra.utils.FileUtils;
import cn.gov.mivatra.utils.GsonUtil;
import cn.gov.mivatra.utils.NetCheckUtil;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;

public class ActionListModelImpl implements ActionListModel {

    /**
     * Cache directory used both when saving replies and when reading them back offline, so both
     * sides must use the same value.
     */
    private static final String ACTION_ROOT = "Actions";

    @Override
    public void getList(HashMap<String,String> params, final OnActionListListener listener) {
        // Read before the request because the callback needs it to name the cache file. A missing
        // id is passed to the cache helpers as null.
        final String id=params.get("id");
        OkHttpUtils.ResultCallback<String> actionResultCallback = new OkHttpUtils.ResultCallback<String>() {
            @Override
            public void onSuccess(String response) {
                ArrayList<Action> mList;
                try {
                    mList= GsonUtil.getListFromJson(response, Action.class);
                    // The listener hears of success before the save runs. If the save throws, the
                    // catch also fires the failure callback after success was already delivered.
                    listener.onActionListSuccess (mList);
                    FileUtils.saveList(response,ACTION_ROOT,id);
                }catch (Exception e){
                    listener.onActionListfailed("数据异常！");
                }
            }

            @Override
            public void onFailure(Exception e) {
                listener.onActionListfailed("加载失败！");
            }
        };
        // Connectivity is checked once, and the result alone decides between the network request
        // and the cache.
        if (NetCheckUtil.isNetConnected()) {
            OkHttpUtils.jsonPost("https://news-api.example/v3/subject_detail", actionResultCallback, params);
        } else {
           String url= FileCache.getFileUrl(ACTION_ROOT,id);
            File file=new File(url);
            String string="";
            // If no cached file exists, the listener gets the no-network failure. A read error
            // is reported to the listener as a failure.
            if (file.isFile()){
                try {
                    string= FileUtils.readDatFile(url);
                } catch (IOException e) {
                    e.printStackTrace();
                    listener.onActionListfailed("加载失败！");
                    return;
                }
                // Parsed outside any try, so malformed cached JSON throws to the caller rather
                // than reaching the listener.
                ArrayList<Action> mList= GsonUtil.getListFromJson(string, Action.class);
                listener.onActionListSuccess (mList);
            }else {
                listener.onActionListfailed("没有网络");
            }
        }
    }

    public interface OnActionListListener {

        void onActionListSuccess(ArrayList<Action> actions);

        void onActionListfailed(String msg);
    }
}
