/*
 * Fetches course lists for a category and keeps the last successful reply on disk, so the list can
 * still be shown offline. Online, the raw response is parsed into ClassBean items and delivered,
 * then written through FileUtils under the Course root, with the category number as the file name.
 * Offline, FileCache resolves that same path and the saved text is parsed instead. Both sides must
 * therefore build the path from the same root and cat.
 */
package cn.gov.mivatra.online.model.impl;

import cn.gov.mivatra.http.OkHttpUtils;
import cn.gov.mivatra.online.bean.ClassBean;
import cn.gov.mivatra.online.model.modelInterface.ClassModel;
import cn.gov.mivatra.utils.FileCache;
import cn.gov.mivatra.utils.FileUtils;
import cn.gov.mivatra.utils.GsonUtil;
import cn.gov.mivatra.utils.NetCheckUtil;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;

public class ClassModelImpl implements ClassModel {
    /**
     * Directory key shared by the save and the offline read; changing it leaves earlier cache
     * files unreachable.
     */
    private final static String COURSE_ROOT = "Course";

    /**
     * Only cat 1 and cat 2 map to endpoints. For any other value while online, no request is sent
     * and the listener is never called. For example, cat 2 posts to the choose endpoint and caches
     * under the name "2".
     */
    @Override
    public void getList(final int cat, HashMap<String, String> map, final OnClassListListener listener) {
        OkHttpUtils.ResultCallback<String> callback = new OkHttpUtils.ResultCallback<String>() {
            @Override
            public void onSuccess(String response) {
                try {
                    ArrayList<ClassBean> classList = GsonUtil.getListFromJson(response, ClassBean.class);
                    listener.onClassSuccess(classList);
                    // The cache is written only after the reply parsed and was delivered, so an
                    // unparsable reply never replaces the saved copy.
                    FileUtils.saveList(response, COURSE_ROOT, cat + "");
                } catch (Exception e) {
                    listener.onClassFailed("数据异常！");
                }
            }

            @Override
            public void onFailure(Exception e) {
                listener.onClassFailed("加载失败！");
            }
        };
        if (NetCheckUtil.isNetConnected()) {
            if (cat == 1) {
                OkHttpUtils.jsonPost("https://api.app.example/v3/courses_jsxl_must", callback, map);
            } else if (cat == 2) {
                OkHttpUtils.jsonPost("https://api.app.example/v3/courses_jsxl_choose", callback, map);
            }
        } else {
            // Offline: fall back to the cached list for this category
            String classBeanCache = "";
            String saveUrl = FileCache.getFileUrl(COURSE_ROOT, cat + "");
            File file = new File(saveUrl);
            // The cached list is used only if an earlier online load wrote the file; otherwise the
            // caller gets the offline tip.
            if (file.isFile()) {
                try {
                    classBeanCache = FileUtils.readDatFile(saveUrl);
                } catch (IOException e) {
                    e.printStackTrace();
                    listener.onClassFailed("加载失败！");
                    // The return stops a failed read from going on to parse the empty string and
                    // report success.
                    return;
                }
                listener.onClassSuccess(GsonUtil.getListFromJson(classBeanCache, ClassBean.class));
            } else {
                listener.onClassFailed("没有网络");
            }

        }

    }


    public interface OnClassListListener {
        void onClassSuccess(ArrayList<ClassBean> classList);

        void onClassFailed(String s);
    }
}
