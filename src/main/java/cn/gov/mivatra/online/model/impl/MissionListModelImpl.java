/*
 * Loads a mission list keyed by the "id" parameter, from the network when available and from a
 * local file cache otherwise. Online, the reply is parsed into Missions, handed to
 * OnMissionListListener, then the raw text is saved under MISSION_ROOT with the id as file name.
 * Offline, the same id locates the cached file through FileCache.getFileUrl, which is read and
 * parsed with the same Gson mapping. The id must match between the online save and the offline
 * read for the cache to be found.
 */
package cn.gov.mivatra.online.model.impl;

import cn.gov.mivatra.http.OkHttpUtils;
import cn.gov.mivatra.online.bean.Missions;
import cn.gov.mivatra.online.model.modelInterface.MissionListModel;
import cn.gov.mivatra.utils.FileCache;
import cn.gov.mivatra.utils.FileUtils;
import cn.gov.mivatra.utils.NetCheckUtil;

import com.google.gson.Gson;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;

/**
 * 军事课目列表
 */
public class MissionListModelImpl implements MissionListModel {
    /**
     * Directory name shared by the save after a successful reply and the offline lookup; changing
     * it leaves files cached under the old name unreachable.
     */
    private static final String MISSION_ROOT = "Missions";

    public interface OnMissionListListener {
        void onMissionListSuccess(Missions missions);

        void onMissionListFailed(String error);
    }

    @Override
    public void getList(HashMap<String, String> params, final OnMissionListListener listener) {
        // Read once before the request so the callback and the offline branch use the same key; it
        // is null if the caller left out "id".
        final String fileName = params.get("id");
        OkHttpUtils.ResultCallback<String> resultCallback = new OkHttpUtils.ResultCallback<String>() {
            @Override
            public void onSuccess(String response) {
                try {
                    // The raw response, not the parsed object, is what gets cached, so the offline
                    // path must parse it again into Missions.
                    Missions missions = new Gson().fromJson(response, Missions.class);
                    listener.onMissionListSuccess(missions);

                    /**
                     * 本地缓存
                     */
                    FileUtils.saveList(response, MISSION_ROOT, fileName);
                } catch (Exception e) {
                    listener.onMissionListFailed("数据异常！");
                }
            }

            @Override
            public void onFailure(Exception e) {
                listener.onMissionListFailed("加载失败！");
            }
        };
        if (NetCheckUtil.isNetConnected()) {
            OkHttpUtils.jsonPost("https://api.online-app.example/v3/subjectlists", resultCallback, params);
        } else {
            //没有网络时读缓存数据
            String file = FileCache.getFileUrl(MISSION_ROOT, fileName);
            File f = new File(file);
            // Offline, a readable and parsable cached file is delivered through the success
            // callback. With no cache file, the failure reports no network.
            if (f.isFile()) {
                // Declared outside the try so the parse step can use it; an IOException reports
                // failure and returns, so parsing runs only after a successful read.
                String json = "";
                try {
                    json = FileUtils.readDatFile(file);

                } catch (IOException e) {
                    e.printStackTrace();
                    listener.onMissionListFailed("加载失败！");
                    return;
                }
                // 解析Json
                Gson gson = new Gson();
                Missions missions;
                // A corrupt cached file ends here as a data error instead of an exception reaching
                // the caller; the file itself is left in place.
                try {
                    missions = gson.fromJson(json, Missions.class);
                } catch (Exception e) {
                    listener.onMissionListFailed("数据异常！");
                    return;
                }
                // Called outside the try so an exception thrown by the listener is not reported as
                // a parse error.
                listener.onMissionListSuccess(missions);
            } else {
                listener.onMissionListFailed("没有网络");
            }
        }
    }
}
