/*
 * Loads a news column's list pages and, for the first page, its banner items, keeping a file cache
 * per column keyed by the tagid parameter. loadNews uses maxid to choose between the first-page
 * path and the later-page path, serves cached JSON when it can, and otherwise falls back to
 * loadFromNet. For the first page, the network path chains two posts: the list response is cached
 * and held in _newsList, then the banner request reuses _map, and only the banner callback reports
 * both lists together. A cached first page is delivered before any stale refresh, so the listener
 * may be called twice.
 */
package cn.gov.mivatra.daily.model.impl;

import cn.gov.mivatra.daily.bean.NewsItem;
import cn.gov.mivatra.daily.model.modelInterface.NewsModel;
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
import java.util.List;

public class NewsListModel implements NewsModel {

    private static final String FILE_NAME_HEAD = "NewsList";

    private static final long AVAILABLETIME = 10;

    /**
     * Carries the first-page list from the list callback to the banner callback; it is replaced on
     * each fresh first-page load.
     */
    private ArrayList<NewsItem> _newsList = new ArrayList<>();

    /**
     * Holds the parameters from the latest loadFromNet. The banner request reuses this map with
     * type set to 1, so overlapping loads on one instance share it.
     */
    private HashMap<String, String> _map = new HashMap<>();

    @Override
    public void loadNews(final HashMap<String, String> commonMap,
            final OnLoadNewsListListener listener) {

        // A missing or empty maxid becomes "" and selects the first-page path.
        String lastId = CheckUtils.isEmptyStr(commonMap.get("maxid")) ? ""
                : commonMap.get("maxid");
        final String tagId = commonMap.get("tagid");
        if (CheckUtils.isEmptyStr(lastId)) {
            // 获取首页
            String jsonString = "";
            String imageString = "";
            // With tagid "7", the list is cached as file "NewsList7" and the banner as
            // "NewsList7banner", both under root "NewsList7".
            String newsFileUrl = FileCache.getFileUrl(FILE_NAME_HEAD + tagId,
                    FILE_NAME_HEAD + tagId);
            String imageFileUrl = FileCache.getFileUrl(FILE_NAME_HEAD + tagId,
                    FILE_NAME_HEAD + tagId + "banner");
            File newsFile = new File(newsFileUrl);
            File imageFile = new File(imageFileUrl);
            if (newsFile.isFile()) {
                // Only the list file's existence is checked. If the banner read throws, the list
                // text already read is kept and imageString stays at its initial value.
                try {
                    jsonString = FileUtils.readDatFile(newsFileUrl);
                    imageString = FileUtils.readDatFile(imageFileUrl);
                } catch (IOException e) {
                    e.printStackTrace();
                }
                listener.onSuccess(GsonUtil.getListFromJson(jsonString,
                        NewsItem.class), GsonUtil.getListFromJson(imageString,
                        NewsItem.class));
                // Freshness is judged on the list file alone; a stale file causes a second
                // delivery from the network.
                if (!FileUtils.isAvailable(newsFile, AVAILABLETIME)) {
                    loadFromNet(commonMap, listener, lastId, tagId);
                }

            } else {
                loadFromNet(commonMap, listener, lastId, tagId);
            }
        } else {
            // Later pages are cached per maxid; for example, tagid "7" and maxid "99" give file
            // "NewsList799". No freshness check is made: a cached page is used whenever it parses
            // to a non-empty list, and otherwise it is fetched.
            String newsFileUrl = FileCache.getFileUrl(FILE_NAME_HEAD + tagId,
                    FILE_NAME_HEAD + tagId + lastId);
            String jsonString = "";
            try {
                jsonString = FileUtils.readDatFile(newsFileUrl);
            } catch (IOException e) {
                e.printStackTrace();
            }
            ArrayList<NewsItem> list = GsonUtil.getListFromJson(jsonString,
                    NewsItem.class);
            if (!CheckUtils.isEmptyList(list)) {
                listener.onSuccess(list, null);
            } else {
                loadFromNet(commonMap, listener, lastId, tagId);
            }
        }

    }

    private void loadFromNet(final HashMap<String, String> commonMap,
            final OnLoadNewsListListener listener, final String lastId,
            final String tagId) {

        OkHttpUtils.ResultCallback<String> loadNewsCallback = new OkHttpUtils.ResultCallback<String>() {
            @Override
            public void onSuccess(String response) {
                try {
                    ArrayList<NewsItem> image = GsonUtil.getListFromJson(
                            response, NewsItem.class);
                    // The banner response is cached once it parses, and then both lists are
                    // reported in one call. A failed banner request reports a failure even though
                    // the list file was already saved.
                    saveList(response, FILE_NAME_HEAD + tagId, FILE_NAME_HEAD +
                            tagId + "banner");
                    listener.onSuccess(_newsList, image);
                } catch (Exception e) {
                    listener.onFailure("数据异常！");
                }
            }

            @Override
            public void onFailure(Exception e) {
                listener.onFailure("加载失败！");
            }
        };

        OkHttpUtils.ResultCallback<String> callback = new OkHttpUtils.ResultCallback<String>() {
            @Override
            public void onSuccess(String response) {
                try {
                    ArrayList<NewsItem> list = GsonUtil.getListFromJson(
                            response, NewsItem.class);
                    // A fresh first page deletes the column's whole cache directory before saving.
                    // This also drops every later page cached under the same root, so those pages
                    // are fetched again when next requested.
                    if (CheckUtils.isEmptyStr(lastId)) {
                        // 没有lastId 获取的是最新的 数据
                        // 清空该栏目的缓存数据
                        FileUtils.delete(FileCache
                                .getDataDirectoryChildRoot(FILE_NAME_HEAD +
                                        tagId));
                        // 保存数据
                        saveList(response, FILE_NAME_HEAD +
                                tagId, FILE_NAME_HEAD +
                                tagId);
                        // 获取轮播数据
                        _newsList = list;
                        // The banner request reuses the list parameters in _map with type set to
                        // 1. The listener is not called here; loadNewsCallback reports the result.
                        _map.put("type", "1");
                        OkHttpUtils.post("http://appapi.81.cn/v4/i/statuses/getfocus.json",
                                loadNewsCallback, _map);
                    } else {
                        // Later pages are saved and reported at once, with null banner items.
                        saveList(response, FILE_NAME_HEAD +
                                tagId, FILE_NAME_HEAD +
                                tagId + lastId);
                        listener.onSuccess(list, null);
                    }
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
            // _map is set only when online and before the post, so the banner request made from
            // callback sees these parameters.
            _map = ParamsUtils.getWholeParamsMap(commonMap);
            OkHttpUtils.post("http://appapi.81.cn/v4/i/statuses/getlist.json", callback, _map);
        } else {
            listener.onFailure("没有网络");
        }
    }

    /**
     * Removes any old file first; File.delete returns false when there is none. A write
     * IOException is only printed, so the listener is still notified afterwards.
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

    /**
     * imageItems is null when a later page is reported.
     */
    public interface OnLoadNewsListListener {

        void onFailure(String message);

        void onSuccess(List<NewsItem> newsItems, List<NewsItem> imageItems);
    }

}
