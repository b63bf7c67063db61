/*
 * Downloads a video file on a background thread with resume support. It sends a Range header from
 * the size already on disk and writes with a RandomAccessFile at that offset, reporting progress,
 * success or failure through OnDownloadListener. One lazily created instance holds its own
 * OkHttpClient and the most recent Call, which cancelDownloadVideo cancels. A cancelled call
 * surfaces as an IOException and is reported through onDownloadFailed.
 */
package cn.gov.mivatra.utils;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * 下载视频工具类
 */
public class DownloadVideoUtil {
    private static DownloadVideoUtil downloadVideoUtil;
    private OkHttpClient okHttpClient;
    /**
     * Only the latest call is kept, so when downloads overlap, cancel reaches only the one started
     * last.
     */
    private Call call;

    public static DownloadVideoUtil getInstance() {
        if (downloadVideoUtil == null) {
            downloadVideoUtil = new DownloadVideoUtil();
        }
        return downloadVideoUtil;
    }

    private DownloadVideoUtil() {
        okHttpClient = new OkHttpClient();
    }

    public void downloadVideo(final String url, final String saveDir,final String name, final OnDownloadListener listener) {
        Thread downloadThread = new Thread() {
            @Override
            public void run() {
                InputStream is = null;
                RandomAccessFile saveFile = null;
                long total = 0;
                try {
                    // Without a listener nothing is requested at all, since there would be no one
                    // to report to.
                    if (listener == null) {
                        return;
                    }
                    File file = new File(saveDir,name);
                    long downloadLength = 0;
                    if (file.exists()) {
                        //判断文件是否已经下载了一部分，如果已经存在那么我们就需要知道已经下载了多少
                        downloadLength = file.length();
                    }
                    Request request = new Request.Builder()
                            .url(url)
                            .header("Range", "bytes=" + downloadLength + "-")
                            .build();
                    call = okHttpClient.newCall(request);
                    Response response = call.execute();
                    if (response != null && !response.isSuccessful()) {
                        response.close();
                        // 416: the range starts at the end, so the file on disk is already whole.
                        if (response.code() == 416) {
                            listener.onDownloadSuccess();
                        } else {
                            listener.onDownloadFailed(new IOException("HTTP " + response.code()));
                        }
                        return;
                    }
                    if (response != null) {
                        ResponseBody responseBody = response.body();
                        long contentLength = responseBody.contentLength();
                        // Any status other than 206 Partial Content means the server ignored the
                        // range and is sending the whole file, so writing restarts from offset 0.
                        if (response.code() != 206) {
                            downloadLength = 0;
                        }
                        total = downloadLength;
                        is = responseBody.byteStream();
                        saveFile = new RandomAccessFile(file, "rw");
                        // Truncating to the resume offset drops stale bytes past it. When the
                        // offset was reset to 0, this empties the old file before the full body is
                        // written.
                        saveFile.setLength(downloadLength);
                        saveFile.seek(downloadLength);//跳过已经下载的字节
                        byte[] bytes = new byte[1024];
                        int len;
                        while ((len = is.read(bytes)) != -1) {
                            total += len;
                            saveFile.write(bytes, 0, len);
                            // total includes the bytes that were already on disk. For example, 300
                            // existing plus 200 read, with a contentLength of 700 remaining, gives 50.
                            if (contentLength > 0) {
                                // The long multiplication happens before the cast, so large files
                                // do not overflow int until the final percentage.
                                int progress = (int)(total * 100 / (downloadLength + contentLength));
                                //计算当前下载百分比，并经由回调传出
                                listener.onDownloading(progress);
                            }
                        }
                        // Success is reported before the body is closed. The finally block also
                        // closes the stream and the file, whatever the outcome.
                        listener.onDownloadSuccess();
                        response.body().close();
                    }
                } catch (IOException e) {
                    listener.onDownloadFailed(e);
                } finally {
                    try {
                        if (is != null) {
                            is.close();
                        }
                        if (saveFile != null) {
                            saveFile.close();
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        };
        downloadThread.start();
    }

    /**
     * 取消下载
     */
    public void cancelDownloadVideo() {
        if (call != null) {
            call.cancel();
        }
    }

    public interface OnDownloadListener {
        /**
         * 下载成功
         */
        void onDownloadSuccess();

        /**
         * @param progress
         * 下载进度
         */
        void onDownloading(int progress);

        /**
         * 下载失败
         */
        void onDownloadFailed(Exception e);
    }
}
