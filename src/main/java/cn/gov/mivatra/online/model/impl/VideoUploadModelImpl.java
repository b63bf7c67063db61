/*
 * Uploads the given files on a background AsyncTask. It then reads the file URL, size and
 * thumbnail URL from the JSON reply and reports them through OnUpFinishListener. Without a network
 * UpFailed fires immediately and no task starts. UpSuccess is reached only when a non-empty
 * fileurl comes back.
 */
package cn.gov.mivatra.online.model.impl;

import android.os.AsyncTask;

import cn.gov.mivatra.http.UploadPicture;
import cn.gov.mivatra.online.model.modelInterface.VideoUploadModel;
import cn.gov.mivatra.utils.CheckUtils;
import cn.gov.mivatra.utils.NetCheckUtil;

import java.io.File;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class VideoUploadModelImpl implements VideoUploadModel {
    @Override
    public void upLoad(final HashMap<String, File> params, final OnUpFinishListener listener) {
        if (NetCheckUtil.isNetConnected()) {
            new AsyncTask<Boolean, Boolean, Boolean>() {
                @Override
                protected void onPostExecute(Boolean aBoolean) {
                }

                @Override
                protected Boolean doInBackground(Boolean... booleans) {
                    try {
                        String response = UploadPicture.upLoadVideo("https://server.mobilize.example/v3/upload", params);

                        //解析json
                        String fileUrl = "";
                        String size = "";
                        String thumbPicUrl = "";
                        try {
                            if (!CheckUtils.isEmptyStr(response)) {
                                JSONObject json = new JSONObject(response);
                                // optString returns an empty string for a missing key instead of
                                // throwing. A reply without fileurl therefore ends in UpFailed,
                                // and size or thumbPicUrl may be passed on empty.
                                fileUrl = json.optString("fileurl");
                                size = json.optString("size");
                                thumbPicUrl = json.optString("thumbPicUrl");
                            }
                        } catch (JSONException e) {
                            listener.UpFailed("上传失败");
                            // Returning early means a malformed body produces exactly one failure
                            // report and skips the fileUrl check.
                            return true;
                        }

                        if (CheckUtils.isEmptyStr(fileUrl)) {
                            listener.UpFailed("上传失败");
                        } else {
                            listener.UpSuccess(fileUrl, size, thumbPicUrl);
                        }
                    } catch (Exception e) {
                        // This catches errors thrown by the upload call itself, and those carry
                        // different message text from a bad reply.
                        listener.UpFailed("数据异常！");
                    }
                    return true;
                }
            }.execute();
        } else {
            listener.UpFailed("没有网络");
        }

    }

    public interface OnUpFinishListener {
        void UpSuccess(String url, String size, String thumbPicUrl);

        void UpFailed(String msg);
    }
}
