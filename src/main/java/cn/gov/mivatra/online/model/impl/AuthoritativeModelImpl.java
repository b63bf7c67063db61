/*
 * Loads a page of news lists for a type id and list position, caching each parsed server reply in
 * a file named from the prefix, type id, page and position. Online, getDataFromNet always fetches.
 * Offline, page 1 reads the cache if the file exists and otherwise goes to getDataFromNet, which
 * reports no network. Every other page, including an empty page value, reads the cache directly
 * and reports a load failure if that read throws. saveList and both offline branches must build
 * the path the same way for cached pages to be found.
 */
package cn.gov.mivatra.online.model.impl;

import cn.gov.mivatra.http.OkHttpUtils;
import cn.gov.mivatra.online.bean.AuthoritativeBean;
import cn.gov.mivatra.online.model.modelInterface.AuthoritativeModel;
import cn.gov.mivatra.utils.CheckUtils;
import cn.gov.mivatra.utils.FileCache;
import cn.gov.mivatra.utils.FileUtils;
import cn.gov.mivatra.utils.GsonUtil;
import cn.gov.mivatra.utils.NetCheckUtil;
import cn.gov.mivatra.utils.ParamsUtils;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.List;

public class AuthoritativeModelImpl implements AuthoritativeModel {
    private static final String FILE_NAME_HEAD = "defenseList";
    @Override
    public void getAuthoritativeNews(HashMap<String,String> params, final int position, OnGetAuthoritativeListener listener) {
        // A missing or empty pagenum becomes the empty string, so later concatenation never adds
        // null to a file name. A pagenum of 2 stays 2.
        final String page= CheckUtils.isEmptyStr(params.get("pagenum"))?"":params.get("pagenum");
        final String typeId=params.get("id");
        if (!NetCheckUtil.isNetConnected()) {
            String json="";
            // True for every page except exactly 1, including the empty page.
            if (CheckUtils.isEmptyStr(page)||!("1".equals(page))){
                String fileName = FILE_NAME_HEAD+typeId;
                // For type 7, page 2 and position 3, the directory is defenseList7 and the file is
                // defenseList723.
                String url= FileCache.getFileUrl(fileName, fileName+page+position);
                try {
                     json= FileUtils.readDatFile(url);
                } catch (IOException e) {
                    e.printStackTrace();
                    listener.onAuthoritativeFailure("加载失败！");
                    return;
                }
                // Parsed outside any try, so malformed cached JSON throws to the caller instead of
                // reaching the listener.
                List<AuthoritativeBean> articles= GsonUtil.getListFromJson(json,AuthoritativeBean.class);
                listener.onAuthoritativeSuccess(articles);
            }else {
                String fileName = FILE_NAME_HEAD+typeId;
                String url= FileCache.getFileUrl(fileName, fileName+page+position);
                File f=new File(url);
                if(f.isFile()) {
                    try {
                        // If this read throws, json stays the empty string, which is still parsed
                        // and passed to the success callback.
                        json= FileUtils.readDatFile(url);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    List<AuthoritativeBean> articles = GsonUtil.getListFromJson(json, AuthoritativeBean.class);
                    listener.onAuthoritativeSuccess(articles);
                }else {
                    // Offline with no cached first page, the helper re-checks connectivity and
                    // reports no network.
                    getDataFromNet(params,position, page, typeId,listener);
                }
            }
        }else {
            getDataFromNet(params,position, page, typeId,listener);
        }

    }

    private void getDataFromNet(HashMap<String,String> params,final int position, final String page, final String typeId, final OnGetAuthoritativeListener listener) {
        OkHttpUtils.ResultCallback<String> authoritativeResultCallback = new OkHttpUtils.ResultCallback<String>() {
            @Override
            public void onSuccess(String response) {
                try{
                    List<AuthoritativeBean> mList;
                    mList= GsonUtil.getListFromJson(response,AuthoritativeBean.class);
                    // Named from the same type, page and position as the offline reads, so later
                    // reads find this reply. It is saved only after parsing succeeds, and before
                    // the listener is called.
                    saveList(response,FILE_NAME_HEAD+typeId, FILE_NAME_HEAD+typeId+page+position);
                    listener.onAuthoritativeSuccess(mList);

                }catch (Exception e){
                    listener.onAuthoritativeFailure("数据异常！");
                }
            }

            @Override
            public void onFailure(Exception e) {
                listener.onAuthoritativeFailure("加载失败！");
            }
        };

        if (NetCheckUtil.isNetConnected()) {

            OkHttpUtils.jsonPost("https://news-api.example/v3/lists", authoritativeResultCallback, ParamsUtils.getDeviceSizeParamsMap(params));
        } else {
            listener.onAuthoritativeFailure("没有网络");
        }
    }

    /**
     * Removes any older file first so the new reply replaces it. A write error is only printed and
     * never reaches the listener.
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
    public interface OnGetAuthoritativeListener {
        void onAuthoritativeSuccess(List<AuthoritativeBean> authorities);
        void onAuthoritativeFailure(String msg);
    }
}
