/*
 * Loads the detail list for a picture item, serving a cached JSON file first and refreshing from
 * the network when the file is missing or FileUtils.isAvailable reports it stale. loadPicDetail
 * derives the cache path from itemid. loadPicDetailFromNet expands the parameters through
 * ParamsUtils.getWholeParamsMap, posts them, caches the parsed response through saveList and
 * notifies the listener. Since a stale cached copy is reported before the refresh, one call can
 * yield two onSuccess calls.
 */
package cn.gov.mivatra.daily.model.impl;

import cn.gov.mivatra.daily.bean.NewsItem;
import cn.gov.mivatra.daily.model.modelInterface.PicDetailModel;
import cn.gov.mivatra.http.OkHttpUtils;
import cn.gov.mivatra.utils.FileCache;
import cn.gov.mivatra.utils.FileUtils;
import cn.gov.mivatra.utils.GsonUtil;
import cn.gov.mivatra.utils.NetCheckUtil;
import cn.gov.mivatra.utils.ParamsUtils;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;

public class PicDetailImpl implements PicDetailModel {

    private static final String FILE_NAME_HEAD = "PicDetail";

    private static final long AVAILABLETIME = 10;

    @Override
    public void loadPicDetail(
            final HashMap<String, String> map,
            final OnLoadPicDetailListener listener) {

        // itemid must be present and contain an underscore. For example, "12_345" gives cache root
        // "PicDetail12" and file "345". Without an underscore, rootAndName[1] throws
        // ArrayIndexOutOfBoundsException.
        final String[] rootAndName = map.get("itemid")
                                        .split("_");
        final String fileUrl = FileCache.getFileUrl(FILE_NAME_HEAD +
                rootAndName[0], rootAndName[1]);
        File file = new File(fileUrl);
        if (file.isFile()) {
            String jsonString = "";
            // A read error is only printed; the listener is still called below, with jsonString
            // left at its initial value.
            try {
                jsonString = FileUtils.readDatFile(fileUrl);
            } catch (IOException e) {
                e.printStackTrace();
            }
            listener.onSuccess(GsonUtil.getListFromJson(jsonString,
                    NewsItem.class));
            // The cached items have already been reported, so a stale file triggers a second
            // report from the network.
            if (!FileUtils.isAvailable(file, AVAILABLETIME)) {
                loadPicDetailFromNet(map, listener, rootAndName);
            }
        } else {
            loadPicDetailFromNet(map, listener, rootAndName);
        }

    }

    private void loadPicDetailFromNet(final HashMap<String, String> map,
            final OnLoadPicDetailListener listener,
            final String[] rootAndName) {
        OkHttpUtils.ResultCallback<String> callback = new OkHttpUtils.ResultCallback<String>() {
            @Override
            public void onSuccess(String response) {
                try {
                    ArrayList<NewsItem> list = GsonUtil.getListFromJson(
                            response, NewsItem.class);
                    // The response is cached only after it parses. A parse exception, or one
                    // thrown by the listener, is reported as a data error.
                    saveList(response, FILE_NAME_HEAD +
                            rootAndName[0], rootAndName[1]);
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
        // The caller's map is expanded with ParamsUtils.getWholeParamsMap before posting. When
        // offline, only the failure message is delivered.
        if (NetCheckUtil.isNetConnected()) {
            OkHttpUtils.post("http://appapi.81.cn/v4/i/statuses/detail.json", callback, ParamsUtils
                    .getWholeParamsMap(map));
        } else {
            listener.onFailure("没有网络");
        }
    }

    /**
     * Removes any old file first; File.delete returns false when there is none. A write
     * IOException is printed, not rethrown, so the listener still gets the parsed list.
     */
    private void saveList(String response, String fileRoot, String fileName) {
        String newsFileUrl = FileCache.getFileUrl(fileRoot, fileName);
        File file = new File(newsFileUrl);
        file.delete();
        try {
            FileUtils.saveJsonStr(newsFileUrl, response);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public interface OnLoadPicDetailListener {

        void onFailure(String message);

        void onSuccess(ArrayList<NewsItem> newsItems);

    }

}
