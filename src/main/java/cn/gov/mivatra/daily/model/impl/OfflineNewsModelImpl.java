/*
 * Reads a column's first page and its banner items from the offline cache on a background thread,
 * then reports them on the Android main thread through mHandler. Only a request with a missing or
 * empty maxid does any work; otherwise the method returns without calling the listener. Both files
 * must be readable: an IOException on either one posts a single failure message instead of partial
 * results.
 */
package cn.gov.mivatra.daily.model.impl;

import android.os.Handler;
import android.os.Looper;

import cn.gov.mivatra.daily.bean.NewsItem;
import cn.gov.mivatra.daily.model.modelInterface.OfflineNewsModel;
import cn.gov.mivatra.utils.CheckUtils;
import cn.gov.mivatra.utils.FileCache;
import cn.gov.mivatra.utils.FileUtils;
import cn.gov.mivatra.utils.GsonUtil;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class OfflineNewsModelImpl implements OfflineNewsModel {

    /**
     * Bound to the main looper, so both success and failure callbacks run on the UI thread even
     * though they are posted from the worker thread.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper());

    /**
     * For example, tagid "7" gives root and file "NewList7" and banner file "NewList7banner".
     */
    private String FILE_NAME_HEAD = "NewList";

    @Override
    public void loadOfflineNews(final HashMap<String, String> commonMap,
            final onLoadOfflineNewsListener listener) {

        String lastId = CheckUtils.isEmptyStr(commonMap.get("maxid")) ? ""
                : commonMap.get("maxid");
        final String tagId = commonMap.get("tagid");
        if (CheckUtils.isEmptyStr(lastId)) {
            // The thread is neither kept nor cancelled, so the listener may fire after the caller
            // has moved on.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    String newsFileUrl = FileCache.getOfflineFileUrl(
                            FILE_NAME_HEAD + tagId,
                            FILE_NAME_HEAD + tagId);
                    String imageFileUrl = FileCache.getOfflineFileUrl(
                            FILE_NAME_HEAD + tagId,
                            FILE_NAME_HEAD + tagId + "banner");
                    try {
                        String jsonString = FileUtils.readDatFile(newsFileUrl);
                        String imageString = FileUtils.readDatFile(imageFileUrl);
                        // Parsing runs on the worker thread; the results are final so that the
                        // posted Runnable can capture them.
                        final ArrayList<NewsItem> fileNewsList = GsonUtil
                                .getListFromJson(jsonString, NewsItem.class);
                        final ArrayList<NewsItem> fileNewsList2 = GsonUtil
                                .getListFromJson(imageString, NewsItem.class);
                        mHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                listener.onLoadOfflineNewsSuccess(
                                        fileNewsList, fileNewsList2);
                            }
                        });
                    } catch (IOException e) {
                        mHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                listener.onLoadOfflineNewsFailure(
                                        "获取离线阅读失败");
                            }
                        });
                    }
                }
            }).start();
        }

    }

    public interface onLoadOfflineNewsListener {
        void onLoadOfflineNewsFailure(String message);

        void onLoadOfflineNewsSuccess(List<NewsItem> newsItems,
                List<NewsItem> imageItems);
    }
}
