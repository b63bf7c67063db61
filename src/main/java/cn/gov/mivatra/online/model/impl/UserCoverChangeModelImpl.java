/*
 * Uploads a new cover image and its form fields on a background AsyncTask, then reports the result
 * through ResetCoverReCallListener. Connectivity is checked first. Without a network the failure
 * callback fires at once on the caller's thread and no task starts.
 */
package cn.gov.mivatra.online.model.impl;

import android.os.AsyncTask;

import cn.gov.mivatra.http.UploadPicture;
import cn.gov.mivatra.online.bean.DefenseUserBean;
import cn.gov.mivatra.online.model.modelInterface.UserCoverChangeModel;
import cn.gov.mivatra.utils.NetCheckUtil;

import java.io.File;
import java.util.HashMap;

public class UserCoverChangeModelImpl implements UserCoverChangeModel {
    /**
     * 修改封面
     * @param params            修改封面提供的参数
     * @param files             修改封面封装的文件
     * @param reCallListener    回调接口
     */
    @Override
    public void changeCover(final HashMap<String, String> params,
                            final HashMap<String, File> files, final ResetCoverReCallListener reCallListener) {
        if (NetCheckUtil.isNetConnected()) {
            new AsyncTask<Boolean, Boolean, Boolean>() {
                @Override
                protected Boolean doInBackground(Boolean... booleans) {
                    try {
                        // This runs on the AsyncTask worker thread, so both listener callbacks in
                        // this block are invoked there and not on the main thread.
                        DefenseUserBean bean = UploadPicture.uploadDefenseUserPhotoToNet("https://server.mobilize.example/v3/update_user_facebool", params, files);
                        // A null bean and any status other than exactly OK (case-sensitive) both
                        // take the failure path.
                        if (bean != null && "OK".equals(bean.getActionStatus())) {
                            reCallListener.resetCoverSuccess(bean);
                        } else {
                            reCallListener.resetCoverFailure("修改失败！");
                        }
                    } catch (Exception e) {
                        reCallListener.resetCoverFailure("数据异常！");
                    }
                    // Nothing reads the returned flag because onPostExecute is empty, so all
                    // reporting happens inside doInBackground.
                    return true;
                }

                @Override
                protected void onPostExecute(Boolean aBoolean) {
                }
            }.execute();
        } else {
            reCallListener.resetCoverFailure("没有网络");
        }
    }


    public interface ResetCoverReCallListener {
        /**
         * 修改封面失败
         */
        void resetCoverFailure(String msg);

        /**
         * 修改封面成功
         */
        void resetCoverSuccess(DefenseUserBean bean);
    }
}
