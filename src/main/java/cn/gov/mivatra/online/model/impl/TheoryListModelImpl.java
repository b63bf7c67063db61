/*
 * Loads pages of TheoryBean entries and splits results into first-page and later-page callbacks.
 * Online it always asks the server and caches the reply; it then calls onGetTheoryListSuccess for
 * page 1 and onGetMoreTheoryListSuccess for any other page. Offline it answers from the cache file
 * for that page. getTheoryList picks the source, getTheoryListFromNet owns the request and
 * callback, and saveList writes the cache.
 */
package cn.gov.mivatra.online.model.impl;

import cn.gov.mivatra.http.OkHttpUtils;
import cn.gov.mivatra.online.bean.TheoryBean;
import cn.gov.mivatra.online.model.modelInterface.TheoryListModel;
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

public class TheoryListModelImpl implements TheoryListModel {
    private static final String FILE_NAME_HEAD = "theoryList";

    /**
     * Page 1 results arrive through onGetTheoryListSuccess and other pages through
     * onGetMoreTheoryListSuccess, both online and offline. Failures of either kind share one
     * callback.
     */
    public interface OnGetTheoryListListener {
        void onGetTheoryListSuccess(List<TheoryBean> list);

        void onGetMoreTheoryListSuccess(List<TheoryBean> list);

        void onGetTheoryListFailure(String msg);
    }

    @Override
    public void getTheoryList(HashMap<String, String> params, final OnGetTheoryListListener listener) {
        String pageNum = CheckUtils.isEmptyStr(params.get("pagenum")) ? "" : params.get("pagenum");
        String id = params.get("id");
        if (!NetCheckUtil.isNetConnected()) {
            // Offline page 1 reads the file named prefix plus id with no page number; for id 9
            // that is theoryList9 in directory theoryList9.
            if (!CheckUtils.isEmptyStr(pageNum) && "1".equals(pageNum)) {
                String dirName = FILE_NAME_HEAD + id;
                String fileName = FILE_NAME_HEAD + id;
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
                    listener.onGetTheoryListSuccess(list);
                } else {
                    // With no cached first page, getTheoryListFromNet checks connectivity again
                    // and, if still offline, fails with the no-network message.
                    getTheoryListFromNet(params, id, pageNum, listener);
                }
            } else {
                // Later pages read a file named with the page number, for example theoryList72 for
                // page 2, and answer through onGetMoreTheoryListSuccess. A read error, such as a
                // missing file, is reported as a failure.
                String dirName = FILE_NAME_HEAD + id;
                // An empty pageNum also takes this branch. The file name then equals the page-1
                // name, so the cached first page is read but delivered through
                // onGetMoreTheoryListSuccess.
                String fileName = FILE_NAME_HEAD + id + pageNum;
                String filePath = FileCache.getFileUrl(dirName, fileName);
                String json = "";
                try {
                    json = FileUtils.readDatFile(filePath);
                } catch (IOException e) {
                    e.printStackTrace();
                    // A failed offline cache read is reported with the no-network message rather
                    // than a load-failure message.
                    listener.onGetTheoryListFailure("没有网络");
                    return;
                }
                List<TheoryBean> list = GsonUtil.getListFromJson(json, TheoryBean.class);
                listener.onGetMoreTheoryListSuccess(list);
            }
        } else {
            getTheoryListFromNet(params, id, pageNum, listener);
        }
    }

    private void getTheoryListFromNet(HashMap<String, String> params, final String id, final String pageNum, final OnGetTheoryListListener listener) {
        OkHttpUtils.ResultCallback resultCallback = new OkHttpUtils.ResultCallback<String>() {
            @Override
            public void onSuccess(String response) {
                try {
                    ArrayList<TheoryBean> list = GsonUtil.getListFromJson(response, TheoryBean.class);
                    // The first page is saved under the page-less name; later pages are saved
                    // under a name that includes the page number.
                    saveList(response, FILE_NAME_HEAD + id, "1".equals(pageNum) ? FILE_NAME_HEAD + id : FILE_NAME_HEAD + id + pageNum);
                    // Online, an empty pageNum counts as a later page. The reply is saved under
                    // the page-less name, replacing the cached first page, and goes to
                    // onGetMoreTheoryListSuccess.
                    if (!CheckUtils.isEmptyStr(pageNum) && "1".equals(pageNum)) {
                        listener.onGetTheoryListSuccess(list);
                    } else {
                        listener.onGetMoreTheoryListSuccess(list);
                    }
                } catch (Exception e) {
                    listener.onGetTheoryListFailure("数据异常！");
                }
            }

            @Override
            public void onFailure(Exception e) {
                listener.onGetTheoryListFailure("加载失败！");
            }
        };
        if (NetCheckUtil.isNetConnected()) {
            // ParamsUtils adds device-size params before the post; cache names still depend only
            // on id and pageNum.
            OkHttpUtils.jsonPost("https://api.example/v3/lists", resultCallback,ParamsUtils
                    .getDeviceSizeParamsMap(params));
        } else {
            listener.onGetTheoryListFailure("没有网络");
        }
    }

    private void saveList(String response, String dirName, String fileName) {
        String filePath = FileCache.getFileUrl(dirName, fileName);
        File file = new File(filePath);
        // Deleting first leaves only the new reply on disk. A write IOException is only logged,
        // and the caller still reports success.
        file.delete();
        try {
            FileUtils.saveJsonStr(filePath, response);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
