/*
 * Loads the page images of one paper issue as PaperImage items, keeping a cached JSON file per
 * tagtype and date. loadPaperPages delivers a cached file first and refreshes from the network
 * when the file is missing or FileUtils.isAvailable reports it stale. loadPaperFromNet builds the
 * full parameter set, adds coords, caches the parsed response and reports it. A stale cache thus
 * leads to two onSuccess calls.
 */
package cn.gov.mivatra.daily.model.impl;

import cn.gov.mivatra.daily.bean.PaperImage;
import cn.gov.mivatra.daily.model.modelInterface.PaperModel;
import cn.gov.mivatra.http.OkHttpUtils;
import cn.gov.mivatra.utils.CheckUtils;
import cn.gov.mivatra.utils.FileCache;
import cn.gov.mivatra.utils.FileUtils;
import cn.gov.mivatra.utils.GsonUtil;
import cn.gov.mivatra.utils.NetCheckUtil;
import cn.gov.mivatra.utils.ParamsUtils;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;

public class PaperModelImpl implements PaperModel {

    private static final String FILE_NAME_HEAD = "PaperPages";

    private static final long AVAILABLETIME = 10;

    @Override
    public void loadPaperPages(final HashMap<String, String> commonMap,
            final OnLoadPaperPagesListener listener) {
        // A missing or empty data value becomes "". For example, tagtype "2" gives file
        // "PaperPages2" under root "PaperPages2", while data "d" gives "PaperPages2d".
        String date = CheckUtils.isEmptyStr(commonMap.get("data")) ? ""
                : commonMap.get("data");
        String tagType = commonMap.get("tagtype");
        String fileUrl = FileCache.getFileUrl(FILE_NAME_HEAD + tagType,
                FILE_NAME_HEAD +
                        tagType + date);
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
                    PaperImage.class));
            // The cached pages have already been reported, so a stale file triggers a second
            // report from the network.
            if (!FileUtils.isAvailable(file, AVAILABLETIME)) {
                loadPaperFromNet(commonMap, tagType, date, listener);
            }
        } else {
            loadPaperFromNet(commonMap, tagType, date, listener);
        }
    }

    private void loadPaperFromNet(final HashMap<String, String> commonMap,
            final String tagType, final String date,
            final OnLoadPaperPagesListener listener) {
        OkHttpUtils.ResultCallback<String> callback = new OkHttpUtils.ResultCallback<String>() {
            @Override
            public void onSuccess(String response) {
                try {
                    ArrayList<PaperImage> list = GsonUtil.getListFromJson(
                            response, PaperImage.class);
                    // The file is written only after the response parses as PaperImage items. A
                    // parse exception, or one thrown by the listener, is reported as a data error.
                    saveList(response, FILE_NAME_HEAD +
                            tagType, FILE_NAME_HEAD +
                            tagType + date);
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
            // coords is set to 1 on the map returned by ParamsUtils.getWholeParamsMap. The
            // response is parsed as PaperImage items, not NewsItem.
            HashMap<String, String> map = ParamsUtils
                    .getWholeParamsMap(commonMap);
            map.put("coords", "1");
            OkHttpUtils.post("http://appapi.81.cn/v4/i/statuses/getlist.json", callback, map);
        } else {
            listener.onFailure("没有网络");
        }
    }

    /**
     * Deletes any old file first. An IOException while writing is printed and swallowed, so the
     * listener is still called with the parsed list.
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

    public interface OnLoadPaperPagesListener {

        void onFailure(String message);

        void onSuccess(ArrayList<PaperImage> images);

    }

}
