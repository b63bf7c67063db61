/*
 * Uploads a new avatar and its form fields on a background AsyncTask and reports the result
 * through ResetPhotoReCallListener. It shares the upload helper with the cover change. Here
 * success is judged by the bean's message type rather than its action status. With no network the
 * failure callback fires immediately and no task starts.
 */
package cn.gov.mivatra.online.model.impl;

import android.os.AsyncTask;

import cn.gov.mivatra.http.UploadPicture;
import cn.gov.mivatra.online.bean.DefenseUserBean;
import cn.gov.mivatra.online.model.modelInterface.UserPhotoChangeModel;
import cn.gov.mivatra.utils.NetCheckUtil;

import java.io.File;
import java.util.HashMap;

public class UserPhotoChangeModelImpl implements UserPhotoChangeModel {
    /**
     * 修改头像
     * @param params            修改头像提供的参数
     * @param files             修改头像封装的文件
     * @param reCallListener    回调接口
     */
    @Override
    public void changePhoto(final HashMap<String, String> params,
                            final HashMap<String, File> files, final ResetPhotoReCallListener reCallListener) {
        if (NetCheckUtil.isNetConnected()){
            new AsyncTask<Boolean, Boolean, Boolean>(){
                @Override
                protected Boolean doInBackground(Boolean... booleans) {
                    try {
                        // The upload runs on the AsyncTask worker thread, so resetPhotoSuccess and
                        // resetPhotoFailure are called from that thread.
                        DefenseUserBean bean = UploadPicture.uploadDefenseUserPhotoToNet("https://server.mobilize.example/v3/avatar",params,files);
                        // Only a message type of exactly 1 counts as success. Any other value, or
                        // a null bean, reports failure.
                        if (bean != null && bean.getMessageType()==1){
                            reCallListener.resetPhotoSuccess(bean);
                        }else {
                            reCallListener.resetPhotoFailure("修改头像失败！");
                        }
                    } catch (Exception e){
                        reCallListener.resetPhotoFailure("数据异常！");
                    }
                    // Nothing reads this value, and onPostExecute does nothing with it.
                    return true;
                }
                @Override
                protected void onPostExecute(Boolean aBoolean) {
                }
            }.execute();
        }else {
            reCallListener.resetPhotoFailure("没有网络");
        }
    }


    public interface ResetPhotoReCallListener {
        /**
         * 修改头像失败
         */
        void resetPhotoFailure(String msg);

        /**
         * 修改头像成功
         */
        void resetPhotoSuccess(DefenseUserBean bean);
    }
}
