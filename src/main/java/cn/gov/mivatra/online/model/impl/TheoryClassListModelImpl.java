/*
 * Loads a page of TheoryBean entries from the server when online and from a file cache when
 * offline. Each server reply that parses is saved to a cache file named from the prefix, the id
 * and the page number before the listener gets the list; offline reads look up the same name.
 * getTheoryClassList chooses the source, getTheoryListFromNet builds the request and callback, and
 * saveList replaces the cached file.
 */
package cn.gov.mivatra.online.model.impl;

import cn.gov.mivatra.http.OkHttpUtils;
import cn.gov.mivatra.online.bean.TheoryBean;
import cn.gov.mivatra.online.model.modelInterface.TheoryClassListModel;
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

public class TheoryClassListModelImpl implements TheoryClassListModel {
    /**
     * Prefix for both names: the cache directory is prefix plus id, and the file is prefix plus id
     * plus page.
     */
    private static final String FILE_NAME_HEAD = "theoryList";

    public interface OnGetTheoryClassListListener {
        void onGetTheoryClassListSuccess(List<TheoryBean> list);

        void onGetTheoryClassListFailure(String msg);
    }

    @Override
    public void getTheoryClassList(HashMap<String, String> params, final OnGetTheoryClassListListener listener) {
        // A missing or empty pagenum becomes the empty string. id is used as is, so a missing id
        // puts the text null into the names by string concatenation.
        String pageNum = CheckUtils.isEmptyStr(params.get("pagenum")) ? "" : params.get("pagenum");
        String id = params.get("id");
        if (!NetCheckUtil.isNetConnected()) {
            // Offline page 1: for id 5 the file is theoryList51 in directory theoryList5. When it
            // exists its text is parsed; a read error is only logged, and parsing goes on with the
            // initial value.
            if (!CheckUtils.isEmptyStr(pageNum) && "1".equals(pageNum)) {
                String dirName = FILE_NAME_HEAD + id;
                String fileName = FILE_NAME_HEAD + id + pageNum;
                String filePath = FileCache.getFileUrl(dirName, fileName);
                File file = new File(filePath);
                if (file.isFile()) {
                    String json = "";
                    try {
                        json = FileUtils.readDatFile(filePath);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    List<TheoryBean> list = GsonUtil.getListFromJson(json, TheoryBean.class);
                    listener.onGetTheoryClassListSuccess(list);
                } else {
                    // With no cached file the call goes to getTheoryListFromNet. That method
                    // checks connectivity again and, if still offline, reports the no-network
                    // failure.
                    getTheoryListFromNet(params, id, pageNum, listener);
                }
            } else {
                // Later pages are read straight from the cache. A read IOException is
                // reported to the listener as a failure.
                String fileName = FILE_NAME_HEAD + id + pageNum;
                String dirName = FILE_NAME_HEAD + id;
                String json = "";
                String filePath = FileCache.getFileUrl(dirName, fileName);
                try {
                    json = FileUtils.readDatFile(filePath);
                } catch (IOException e) {
                    e.printStackTrace();
                    listener.onGetTheoryClassListFailure("加载失败！");
                    return;
                }
                List<TheoryBean> list = GsonUtil.getListFromJson(json, TheoryBean.class);
                listener.onGetTheoryClassListSuccess(list);
            }
        } else {
            getTheoryListFromNet(params, id, pageNum, listener);
        }
    }

    private void getTheoryListFromNet(HashMap<String, String> params, final String id, final String pageNum, final OnGetTheoryClassListListener listener) {
        OkHttpUtils.ResultCallback resultCallback = new OkHttpUtils.ResultCallback<String>() {
            @Override
            public void onSuccess(String response) {
                try {
                    ArrayList<TheoryBean> list = GsonUtil.getListFromJson(response, TheoryBean.class);
                    // The reply is parsed before it is saved, so a reply that fails to parse is
                    // never cached. Saving happens before the listener is called.
                    saveList(response, FILE_NAME_HEAD + id, FILE_NAME_HEAD + id + pageNum);
                    listener.onGetTheoryClassListSuccess(list);
                } catch (Exception e) {
                    listener.onGetTheoryClassListFailure("数据异常！");
                }
            }

            @Override
            public void onFailure(Exception e) {
                listener.onGetTheoryClassListFailure("加载失败！");
            }
        };
        if (NetCheckUtil.isNetConnected()) {
            // Params go through ParamsUtils.getDeviceSizeParamsMap before posting. The cache name
            // still depends only on id and pageNum, not on the other params.
            OkHttpUtils.jsonPost("https://api.example/v3/courses", resultCallback,ParamsUtils
                    .getDeviceSizeParamsMap(params));
        } else {
            listener.onGetTheoryClassListFailure("没有网络");
        }
    }

    private void saveList(String response, String dirName, String fileName) {
        String filePath = FileCache.getFileUrl(dirName, fileName);
        File file = new File(filePath);
        // The old file is deleted before writing, so the file holds only the latest reply. A write
        // IOException is only logged, and the caller goes on to report success.
        file.delete();
        try {
            FileUtils.saveJsonStr(filePath, response);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
