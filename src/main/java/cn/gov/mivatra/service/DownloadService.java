/*
 * Bound service whose binder runs one resumable HTTP download at a time on a background thread.
 * startDownload first asks the server for the full length with a plain GET, then requests the
 * range starting at the size of any existing file and writes the body at that offset, restarting
 * from zero if the server ignores the range. Percent progress, success and failure go to a
 * DownloadListener from the download thread. pause and goOn coordinate with the thread through the
 * binder's monitor and a volatile flag, and stop interrupts the thread and stops the service.
 */
package cn.gov.mivatra.service;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 实现下载的Service
 *
 */

public class DownloadService extends Service {

    /**
     * One binder per service, so every bound caller shares the same pause flag and monitor.
     */
    private DownloadBinder mBinder = new DownloadBinder();
    /**
     * Latest download thread; a new startDownload overwrites it, so stop() interrupts only the
     * most recent one.
     */
    private Thread progressThread;

    public DownloadService() {
    }

    @Override
    public IBinder onBind(Intent intent) {
        return mBinder;
    }

    public class DownloadBinder extends Binder {

        /**
         * Written by callers of pause and goOn and read by the download thread, so it must be
         * volatile.
         */
        private volatile boolean isPause = false;

        /**
         * 开始下载
         *
         * @param downloadUrl 下载连接
         * @param dirName     文件夹名称
         * @param fileName    文件名称
         * @param listener    下载监听
         */
        public void startDownload(final String downloadUrl, final String dirName, final String fileName, final DownloadListener listener) {

            progressThread = new Thread(new Runnable() {
                @Override
                public void run() {
                    InputStream is = null;
                    RandomAccessFile savedFile = null;
                    File file;
                    try {
                        // A null listener ends the thread before any request is made.
                        if (listener == null) {
                            return;
                        }
                        listener.onStart();

                        // The existing file size is the resume offset: 4096 bytes on disk sends
                        // RANGE bytes=4096-.
                        long downloadedLength = 0;
                        file = new File(dirName, fileName);
                        if (file.exists()) {
                            downloadedLength = file.length();
                        }
                        // Made before the ranged request; it is 0 if that request fails, and then
                        // no progress is reported.
                        long contentLength = getContentLength(downloadUrl);
                        OkHttpClient client = new OkHttpClient();
                        Request request = new Request.Builder()
                                .addHeader("RANGE", "bytes=" + downloadedLength + "-")
                                .url(downloadUrl)
                                .build();
                        Response response = client.newCall(request).execute();
                        if (response != null && response.isSuccessful()) {
                            is = response.body().byteStream();
                            savedFile = new RandomAccessFile(file, "rw");
                            // 206 means the server honored the range; any other success code, such
                            // as 200, carries the whole file, so the old content is truncated.
                            if (response.code() != 206) {
                                // The server sent the whole body, so the file is written from the start.
                                downloadedLength = 0;
                                savedFile.setLength(0);
                            }

                            // 跳到已下载处继续下载
                            savedFile.seek(downloadedLength);

                            // 字节流媒介
                            byte[] b = new byte[1024];
                            // Counts only the bytes of this response, kept separate from the
                            // resume offset.
                            int downloaded = 0;
                            int total;
                            while ((total = is.read(b)) != -1) {
                                // Checked after each read; an interrupt returns without calling
                                // onSuccess or onFailed, and the finally block closes both
                                // streams.
                                if (Thread.currentThread().isInterrupted()) {
                                    return;
                                }
                                downloaded = downloaded + total;
                                savedFile.write(b, 0, total);
                                // The chunk is already written before pausing, so no data is lost
                                // across a pause.
                                if (!isPause) {
                                    // 还在下载
                                    if (contentLength > 0) {
                                        // Progress is measured against the full length: 4096 bytes
                                        // resumed plus 1024 read of 10240 gives (1024 + 4096) *
                                        // 100 / 10240 = 50.
                                        int progress = (int) ((downloaded + downloadedLength) * 100 / contentLength);
                                        listener.onProgress(progress);
                                    }
                                } else {
                                    // 暂停下载线程
                                    onThreadWait();
                                }
                            }

                            // Called once the stream ends, before the body is closed.
                            listener.onSuccess();
                            response.body().close();
                        } else if (response != null && response.code() == 416) {
                            // 416: the range starts at the end, so the file on disk is already whole.
                            response.body().close();
                            listener.onSuccess();
                        } else {
                            if (response != null) {
                                response.body().close();
                            }
                            listener.onFailed();
                        }
                    } catch (IOException e) {
                        // Network and file errors both end as onFailed; the streams are closed in
                        // finally.
                        listener.onFailed();
                    } finally {
                        try {
                            if (is != null) {
                                is.close();
                            }
                            if (savedFile != null) {
                                savedFile.close();
                            }
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                }
            });
            progressThread.start();
        }

        /**
         * 暂停线程
         */
        private void onThreadWait() {
            // Runs on the download thread; the loop re-checks the flag so a wakeup with isPause
            // still true keeps waiting.
            try {
                // Locks the binder, the same monitor goOn() notifies. An interrupt from stop()
                // ends the wait and stays set on the thread so the download loop ends.
                synchronized (this) {
                    while (isPause) {
                        wait();
                    }
                }
            } catch (InterruptedException e) {
                e.printStackTrace();
                Thread.currentThread().interrupt();
            }
        }

        /**
         * 停止并关闭Service
         */
        public void stop() {
            // Stops the service first, then interrupts the thread, which ends a paused wait or the
            // next loop check.
            stopSelf();

            if (null != progressThread) {
                progressThread.interrupt();
                progressThread = null;
            }
        }

        /**
         * 手动暂停并使线程锁定
         */
        public synchronized void pause() {
            // Only sets the flag; the download thread notices it after finishing its current
            // chunk.
            this.isPause = true;
        }

        /**
         * 继续下载
         */
        public synchronized void goOn() {
            this.isPause = false;
            // Wakes the download thread blocked in onThreadWait on this binder.
            notify();
        }
    }

    /**
     * 通过OkHttp获取URL连接中下载内容的字节长度
     *
     * @param downloadUrl 下载文件的URL连接
     * @return 下载文件内容字节长度
     */
    private long getContentLength(String downloadUrl) {
        // Uses an unranged request so the reported length is the size of the whole file.
        OkHttpClient client = new OkHttpClient();
        Request request = new Request.Builder()
                .url(downloadUrl)
                .build();
        try {
            Response response = client.newCall(request).execute();
            if (response != null && response.isSuccessful()) {
                // OkHttp reports -1 for an unknown length, which the contentLength > 0 check
                // treats as no progress.
                long contentLength = response.body().contentLength();
                response.body().close();
                return contentLength;
            } else if (response != null) {
                response.body().close();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return 0;
    }

    /**
     * All callbacks run on the download thread; onStart comes first, and an interrupted download
     * reports neither success nor failure.
     */
    public interface DownloadListener {
        /**
         * 开始下载
         */
        void onStart();

        /**
         * 进度回调
         *
         * @param progress 进度
         */
        void onProgress(int progress);

        /**
         * 下载成功回调
         */
        void onSuccess();

        /**
         * 下载失败回调
         */
        void onFailed();
    }
}
