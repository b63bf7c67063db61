/*
 * Loads one page of a paper's article list, cached as a JSON file per tagtype, date and page
 * number. loadNews delivers an existing cache file first, then calls loadFromNet when the file is
 * missing or FileUtils.isAvailable reports it stale. loadFromNet posts the caller's map unchanged,
 * caches the raw response once it parses, and reports the list. A stale cache therefore produces
 * two onPaperListSuccess calls for one request.
 */
package cn.gov.mivatra.daily.model.impl;

import cn.gov.mivatra.daily.bean.NewsItem;
import cn.gov.mivatra.daily.model.modelInterface.PaperListModel;
import cn.gov.mivatra.http.OkHttpUtils;
import cn.gov.mivatra.utils.FileCache;
import cn.gov.mivatra.utils.FileUtils;
import cn.gov.mivatra.utils.GsonUtil;
import cn.gov.mivatra.utils.NetCheckUtil;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;

public class PaperListModelImpl implements PaperListModel {

    private static final String FILE_NAME_HEAD = "PaperList";

    private static final long AVAILABLETIME = 10;

    @Override
    public void loadNews(final HashMap<String, String> commonMap,
            final OnLoadListListener listener) {

        // The date is read from the key "data". Missing values are concatenated as the text
        // "null". For example, tagtype "2", data "d" and pagenum "3" give file "PaperList2d3"
        // under root "PaperList2".
        final String tagType = commonMap.get("tagtype");
        final String date = commonMap.get("data");
        final String page_num = commonMap.get("pagenum");
        String fileUrl = FileCache.getFileUrl(FILE_NAME_HEAD + tagType,
                FILE_NAME_HEAD +
                        tagType + date + page_num);
        File file = new File(fileUrl);
        if (file.isFile()) {
            String jsonString = "";
            try {
                // A read error is only printed; the listener is still called below, with
                // jsonString left at its initial value.
                jsonString = FileUtils.readDatFile(fileUrl);
            } catch (IOException e) {
                e.printStackTrace();
            }
            listener.onPaperListSuccess(GsonUtil.getListFromJson(
                    jsonString, NewsItem.class));
            // The cached page has already been reported, so a stale file triggers a second report
            // from the network.
            if (!FileUtils.isAvailable(file, AVAILABLETIME)) {
                loadFromNet(commonMap, listener, tagType, date, page_num);
            }
        } else {
            loadFromNet(commonMap, listener, tagType, date, page_num);
        }
    }

    private void loadFromNet(final HashMap<String, String> commonMap,
            final OnLoadListListener listener, final String tagType,
            final String date, final String page_num) {

        OkHttpUtils.ResultCallback<String> callback = new OkHttpUtils.ResultCallback<String>() {
            @Override
            public void onSuccess(String response) {
                try {
                    ArrayList<NewsItem> list = GsonUtil.getListFromJson(
                            response, NewsItem.class);
                    // The response is cached only after it parses. A parse exception, or one
                    // thrown by the listener, becomes a data-error message.
                    saveList(response, FILE_NAME_HEAD +
                            tagType, FILE_NAME_HEAD +
                            tagType + date + page_num);
                    listener.onPaperListSuccess(list);
                } catch (Exception e) {
                    listener.onPaperListFailure("数据异常！");
                }
            }

            @Override
            public void onFailure(Exception e) {
                listener.onPaperListFailure("加载失败！");
            }
        };

        // When offline, no request is made and only the failure message is delivered.
        if (NetCheckUtil.isNetConnected()) {
            OkHttpUtils.post("http://appapi.81.cn/v4/i/statuses/getshuzibaolist.json", callback, commonMap);
        } else {
            listener.onPaperListFailure("没有网络");
        }

    }

    /**
     * Any old file is deleted first, and a write IOException is printed rather than rethrown, so
     * onPaperListSuccess still follows.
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

    public interface OnLoadListListener {

        void onPaperListFailure(String message);

        void onPaperListSuccess(ArrayList<NewsItem> newsItems);
    }

}
