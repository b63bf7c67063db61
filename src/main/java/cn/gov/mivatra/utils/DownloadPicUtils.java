/*
 * Downloads a picture with the shared OkHttp client and writes it into the system camera folder.
 * It then asks the media scanner to index the file and reports the outcome through a
 * DownloadCallBack. downloadPicture only enqueues the request. savePicFile runs inside OkHttp's
 * asynchronous response callback and does the writing, so both callback methods are invoked off
 * the calling thread.
 */
package cn.gov.mivatra.utils;

import android.content.Intent;
import android.net.Uri;

import cn.gov.mivatra.app.MyApplication;
import cn.gov.mivatra.http.OkHttpUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Request;
import okhttp3.Response;

public class DownloadPicUtils {
    /**
     * 下载图片
     * @param downloadUrl   下载的url地址
     * @param downloadCallBack  下载回调
     */
    public static void downloadPicture(String downloadUrl,DownloadCallBack downloadCallBack) {
        OkHttpUtils okHttpClient = OkHttpUtils.getInstance();
        final Request request = new Request.Builder()
                .url(downloadUrl)
                .build();
        okHttpClient.mOkHttpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // Network-level failures, such as no connection or a timeout, arrive here. HTTP
                // error statuses go to onResponse and are handled in savePicFile.
                downloadCallBack.downloadFailure("下载失败");
            }

            @Override
            public void onResponse(Call call,  Response response) throws IOException {
                savePicFile(response, downloadUrl, downloadCallBack);
            }
        });
    }

    /**
     * 保存图片文件
     * @param response  下载请求响应对象
     * @param url   下载的url地址
     * @param downloadCallBack  下载回调
     */
    private static void savePicFile(Response response,String url,DownloadCallBack downloadCallBack) throws IOException {
        InputStream is = null;
        byte[] buf = new byte[2048];
        int len = 0;
        FileOutputStream fos = null;
        String fileName = "";
        // The file name is the MD5 of the whole URL, so the same URL always maps to, and
        // overwrites, the same file. Only a URL ending in ".gif" in any case keeps the gif
        // extension, and every other URL is saved as .jpg.
        if(url.toLowerCase().endsWith(".gif")){
            fileName = StringUtils.getMD5Str(url)+".gif";
        }else {
            fileName = StringUtils.getMD5Str(url)+".jpg";
        }
        File dir = new File(FileCache.getSystemCameraDirectory());
        File file;
        try {
            // A non-2xx status is turned into an IOException so that the catch below reports it as
            // a failure.
            if (!response.isSuccessful()) {
                response.close();
                throw new IOException("HTTP " + response.code());
            }
            is = response.body().byteStream();
            file = new File(dir, fileName);
            // If the camera directory does not exist, this throws FileNotFoundException, which is
            // an IOException, and the download is reported as failed.
            fos = new FileOutputStream(file);
            while ((len = is.read(buf)) != -1) {
                fos.write(buf, 0, len);
            }
            fos.flush();
            try {
                // Success is reported first. If the callback throws, the catch skips the
                // media-scan broadcast, though the file stays on disk.
                downloadCallBack.downloadSuccess("下载成功");
                // The broadcast lets the gallery find the new image without waiting for a full
                // media rescan.
                MyApplication.getInstance().sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,Uri.fromFile(file)));
            }catch (Exception e){
                e.printStackTrace();
            }
        } catch (IOException e) {
            try {
                downloadCallBack.downloadFailure("下载失败");
            }catch (Exception ex){
                ex.printStackTrace();
            }
        } finally {
            if (is != null) {
                try {
                    is.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }


    /**
     * 下载的回调接口
     */
    public interface DownloadCallBack{
        /**
         * Only the success method may throw. savePicFile catches what either method throws so that
         * it cannot escape into OkHttp's callback thread.
         */
        void downloadSuccess(String message) throws Exception;
        void downloadFailure(String message);
    }
}
