/*
 * Loads one article's details, reading a cached copy when offline and asking the server otherwise.
 * Each server reply that parses is saved so it can be read back offline. The cache path uses the
 * prefix plus the article id as both directory and file name, and getArticleDetail and saveList
 * must build it the same way. Offline with no cache file falls through to the network path, which
 * checks connectivity again and reports no network.
 */
package cn.gov.mivatra.online.model.impl;

import cn.gov.mivatra.http.OkHttpUtils;
import cn.gov.mivatra.online.bean.ArticleDetailBean;
import cn.gov.mivatra.online.model.modelInterface.ArticleDetailModel;
import cn.gov.mivatra.utils.FileCache;
import cn.gov.mivatra.utils.FileUtils;
import cn.gov.mivatra.utils.NetCheckUtil;
import cn.gov.mivatra.utils.ParamsUtils;

import com.google.gson.Gson;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;

public class ArticleDetailModelImpl implements ArticleDetailModel {

    /**
     * Prefix for both the cache directory and the file name. Changing it leaves earlier saved
     * files unread by this class.
     */
    private static final String FILE_NAME_HEAD = "articleId";


    @Override
    public void getArticleDetail(HashMap<String,String> params, final OnGetArticleDetailListener listener) {
        final String id=params.get("id");
        if (!NetCheckUtil.isNetConnected()) {
            // For id 42, both the directory and the file name become articleId42 before they go to
            // FileCache.getFileUrl.
            String dirName =  FILE_NAME_HEAD+id;
            String fileName = FILE_NAME_HEAD+id;

            String url= FileCache.getFileUrl(dirName, fileName);
            File f=new File(url);
            String json="";
            if(f.isFile()){

                try {
                    json= FileUtils.readDatFile(url);
                } catch (IOException e) {
                    e.printStackTrace();
                    listener.onGetArticleDetailFailure("加载失败！");
                    return;
                }
                // This runs outside any try, so a parse exception here reaches the caller. After a
                // read error, the listener gets a failure and nothing is parsed.
                ArticleDetailBean articles=new Gson().fromJson(json,ArticleDetailBean.class);
                listener.onGetArticleDetailSuccess(articles);
            }else {
                // With no cache and no network, this still ends in the no-network failure, because
                // getArticleDetailFromNet re-checks connectivity.
                getArticleDetailFromNet(params, id,listener);
            }

        }else {
            getArticleDetailFromNet(params, id,listener);
        }


    }

    private void getArticleDetailFromNet(HashMap<String,String> params, final String articleId, final OnGetArticleDetailListener listener) {
        OkHttpUtils.ResultCallback<String> moreResultCallback = new OkHttpUtils.ResultCallback<String>() {
            @Override
            public void onSuccess(String response) {
                try{
                    ArticleDetailBean mList;
                    // Parsed before saving, so a reply Gson rejects is never cached. The save
                    // comes before the listener call, so an exception in the success callback is
                    // reported as a data error with the file already written.
                    mList=new Gson().fromJson(response,ArticleDetailBean.class);
                    saveList(response,FILE_NAME_HEAD+articleId, FILE_NAME_HEAD+articleId);
                    listener.onGetArticleDetailSuccess(mList);

                }catch (Exception e){
                    listener.onGetArticleDetailFailure("数据异常！");
                }
            }

            @Override
            public void onFailure(Exception e) {
                listener.onGetArticleDetailFailure("加载失败！");
            }
        };

        if (NetCheckUtil.isNetConnected()) {
            OkHttpUtils.jsonPost("https://news-api.example/v3/detail", moreResultCallback, ParamsUtils.getDeviceSizeParamsMap(params));
        } else {
            listener.onGetArticleDetailFailure("没有网络");
        }
    }


    /**
     * Deletes any existing file first so the new reply replaces it. A write error is only printed
     * and never reaches the listener.
     */
    private void saveList(String response,String dirName,String fileName){
        String url= FileCache.getFileUrl(dirName, fileName);
        File f=new File(url);
        f.delete();
        try {
            FileUtils.saveJsonStr(url,response);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public interface OnGetArticleDetailListener {
        void onGetArticleDetailSuccess(ArticleDetailBean article);
        void onGetArticleDetailFailure(String msg);
    }
}
