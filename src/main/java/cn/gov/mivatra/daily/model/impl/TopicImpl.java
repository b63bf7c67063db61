/*
 * Loads a topic's article list with a file cache in front of the network. loadTopic builds a cache
 * file from "Topic" plus the topicid param and, if the file exists, reports its parsed contents at
 * once. When the file is missing, or FileUtils.isAvailable judges it stale, loadTopicFromNet posts
 * the completed params. A parsed reply is written back through saveList before onSuccess. With a
 * stale cache the listener is therefore called twice: first with the cached data, then with the
 * network result or failure.
 */
package cn.gov.mivatra.daily.model.impl;

import cn.gov.mivatra.daily.bean.TopicListBean;
import cn.gov.mivatra.daily.model.modelInterface.TopicModel;
import cn.gov.mivatra.http.OkHttpUtils;
import cn.gov.mivatra.utils.CheckUtils;
import cn.gov.mivatra.utils.FileCache;
import cn.gov.mivatra.utils.FileUtils;
import cn.gov.mivatra.utils.GsonUtil;
import cn.gov.mivatra.utils.NetCheckUtil;
import cn.gov.mivatra.utils.ParamsUtils;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;

public class TopicImpl implements TopicModel {
    /**
     * Freshness limit handed to FileUtils.isAvailable; its unit is defined there.
     */
    private static final long AVAILABLETIME = 10L;
    /**
     * Passed as the first argument to FileCache.getFileUrl and used as the prefix of each file
     * name. For example, topicid 42 gives the name Topic42, and a missing topicid gives Topicnull
     * through string concatenation.
     */
    private static final String FILE_NAME_HEAD = "Topic";

    @Override
    public void loadTopic(HashMap<String, String> params, OnLoadTopicListener listener) {
        String topicId = params.get("topicid");
        String filePath = FileCache.getFileUrl(FILE_NAME_HEAD, FILE_NAME_HEAD + topicId);
        File file = new File(filePath);
        if (file.isFile()) {
            // If the read throws, this stays empty, so onFailure is called, and the freshness
            // check below still runs.
            String stringFromFile = "";
            try {
                stringFromFile = FileUtils.readDatFile(filePath);
            } catch (IOException e) {
                e.printStackTrace();
            }
            if (!CheckUtils.isEmptyStr(stringFromFile)) {
                TopicListBean newListFromJson = GsonUtil.getTopicList(stringFromFile);
                listener.onSuccess(newListFromJson);
            } else {
                listener.onFailure("获取文章失败");
            }
            // This check runs after the cached result has been delivered, so an unreadable or
            // stale cache file still leads on to the network request.
            boolean available = FileUtils.isAvailable(file, AVAILABLETIME);
            if (!available) {
                loadTopicFromNet(params, topicId, listener);
            }
        } else {
            loadTopicFromNet(params, topicId, listener);
        }
    }

    private void loadTopicFromNet(HashMap<String, String> params, final String topicId, final OnLoadTopicListener listener) {
        OkHttpUtils.ResultCallback<String> callback = new OkHttpUtils.ResultCallback<String>() {
            @Override
            public void onSuccess(String response) {
                try {
                    TopicListBean list = GsonUtil.getTopicList(response);
                    // The reply is saved only after getTopicList returns, so a reply on which it
                    // throws never replaces the cache. The save also happens before the listener
                    // is called.
                    saveList(response, FILE_NAME_HEAD + topicId);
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
            // Only the network request uses the params completed by ParamsUtils; the cache name
            // depends on topicid alone.
            HashMap<String, String> params2 = ParamsUtils.getWholeParamsMap(params);
            OkHttpUtils.post("http://api-b.newsapp.example/v4/i/topic/topiclist.json", callback, params2);
        } else {
            listener.onFailure("没有网络");
        }

    }

    private void saveList(String jsonStr, String typeId) {
        String filePath = FileCache.getFileUrl(FILE_NAME_HEAD, typeId);
        File file = new File(filePath);
        //delete original file first
        file.delete();
        try {

            FileUtils.saveJsonStr(filePath, jsonStr);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public interface OnLoadTopicListener {
        void onSuccess(TopicListBean list);

        void onFailure(String s);
    }
}
