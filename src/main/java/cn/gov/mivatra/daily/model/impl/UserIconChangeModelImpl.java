/*
 * Uploads a new avatar through UploadPicture.uploadPhotoToNet, sending the text params and the
 * files together, and reports the resulting UserItemBean to ResetIconReCallListener. The other
 * models here go through OkHttpUtils callbacks; this one runs the upload directly inside an
 * AsyncTask's doInBackground, so both listener methods are called on that background thread.
 * Offline, the failure is reported on the caller's thread and no task is started.
 */
package cn.gov.mivatra.daily.model.impl;

import android.os.AsyncTask;

import cn.gov.mivatra.daily.bean.UserItemBean;
import cn.gov.mivatra.daily.model.modelInterface.UserIconChangeModel;
import cn.gov.mivatra.http.UploadPicture;
import cn.gov.mivatra.utils.NetCheckUtil;

import java.io.File;
import java.util.HashMap;

public class UserIconChangeModelImpl implements UserIconChangeModel {


    @Override
    public void changeIcon(final HashMap<String, String> stringParams, final HashMap<String, File> fileParams, final ResetIconReCallListener listener) {
        if (NetCheckUtil.isNetConnected()) {
            new AsyncTask<Boolean, Boolean, Boolean>() {
                @Override
                protected Boolean doInBackground(Boolean... params) {
                    try {
                        UserItemBean bean = UploadPicture.uploadPhotoToNet("http://api-a.newsapp.example/v4/i/login/editimage.json", stringParams, fileParams);
                        // The null checks send an empty upload result, or one without a
                        // messagetype, to the change-failed message instead of the catch.
                        if (bean != null && bean.getMessagetype() != null && bean.getMessagetype().equals("1")) {
                            listener.resetIconSuccess(bean);

                        } else {
                            listener.resetIconFailure("修改头像失败！");
                        }

                    } catch (Exception e) {
                        // Any exception from the upload, and any thrown by resetIconSuccess, ends
                        // here as the data-error message.
                        listener.resetIconFailure("数据异常！");
                    }
                    // The returned value is not read, since onPostExecute does nothing.
                    return true;
                }

                @Override
                protected void onPostExecute(Boolean aBoolean) {

                }

            }.execute();

        } else {
            listener.resetIconFailure("没有网络");
        }
    }

    public interface ResetIconReCallListener {
        void resetIconSuccess(UserItemBean userItemBean);

        void resetIconFailure(String s);
    }
}
