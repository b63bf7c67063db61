/*
 * Loads the detail list for one item, serving a cached JSON file first and going to the network
 * when that file is missing or when FileUtils.isAvailable reports it stale against AVAILABLETIME.
 * loadNewsDetail derives the cache path from the itemid parameter. loadNewsDetailFromNet posts the
 * request, hands the raw response to saveList and then notifies the listener. A stale cached copy
 * is delivered before the refresh starts, so one call can produce two onSuccess calls: first with
 * the cached items, then with fresh ones.
 */
package cn.gov.mivatra.daily.model.impl;

import cn.gov.mivatra.daily.bean.NewsItem;
import cn.gov.mivatra.daily.model.modelInterface.NewsDetailModel;
import cn.gov.mivatra.http.OkHttpUtils;
import cn.gov.mivatra.utils.FileCache;
import cn.gov.mivatra.utils.FileUtils;
import cn.gov.mivatra.utils.GsonUtil;
import cn.gov.mivatra.utils.NetCheckUtil;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;

public class NewsDetailImpl implements NewsDetailModel {

    private static final String FILE_NAME_HEAD = "NewsDetail";

    private static final long AVAILABLETIME = 10;

    @Override
    public void loadNewsDetail(
            final HashMap<String, String> map,
            final OnLoadNewsDetailListener listener) {

        // itemid must be present and contain an underscore. For example, "12_345" splits to ["12",
        // "345"], giving cache root "NewsDetail12" and file "345". With no underscore,
        // rootAndName[1] throws ArrayIndexOutOfBoundsException.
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
            // The cached list has already been delivered, so a stale file leads to a second
            // delivery from the network.
            if (!FileUtils.isAvailable(file, AVAILABLETIME)) {
                loadNewsDetailFromNet(map, listener, rootAndName);
            }
        } else {
            loadNewsDetailFromNet(map, listener, rootAndName);
        }

    }

    private void loadNewsDetailFromNet(final HashMap<String, String> map,
            final OnLoadNewsDetailListener listener,
            final String[] rootAndName) {
        OkHttpUtils.ResultCallback<String> callback = new OkHttpUtils.ResultCallback<String>() {
            @Override
            public void onSuccess(String response) {
                try {
                    ArrayList<NewsItem> list = GsonUtil.getListFromJson(
                            response, NewsItem.class);
                    // The raw response is written to the cache only after it has parsed. A parse
                    // exception, or one thrown by the listener, is reported as a data error.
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
        // The map is posted unchanged. When offline, nothing is sent and only the failure message
        // is delivered.
        if (NetCheckUtil.isNetConnected()) {
            OkHttpUtils.post("http://appapi.81.cn/v4/i/statuses/detail.json", callback, map);
        } else {
            listener.onFailure("没有网络");
        }
    }

    /**
     * Any old file is removed first; File.delete just returns false when there is none. A write
     * IOException is printed, not rethrown, so the caller still notifies its listener.
     */
    private void saveList(String jsonString, String fileRoot, String fileName) {
        String newsFileUrl = FileCache.getFileUrl(fileRoot, fileName);
        File file = new File(newsFileUrl);
        file.delete();
        try {
            FileUtils.saveJsonStr(newsFileUrl, jsonString);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public interface OnLoadNewsDetailListener {

        void onFailure(String message);

        void onSuccess(ArrayList<NewsItem> newsItems);

    }

}
