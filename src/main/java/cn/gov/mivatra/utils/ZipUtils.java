/*
 * Extracts a zip file into a folder using zip4j and reports progress through a Handler. After the
 * archive is checked and the folder is made, a watcher thread starts. extractAll then runs with
 * setRunInThread(true), so zip4j extracts in its own thread and the method returns at once. Once a
 * second, the watcher reads the shared ProgressMonitor and sends start, progress and finished
 * messages until it sees 100 percent or a ready state.
 */
package cn.gov.mivatra.utils;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import java.io.File;

import net.lingala.zip4j.core.ZipFile;
import net.lingala.zip4j.exception.ZipException;
import net.lingala.zip4j.progress.ProgressMonitor;

import cn.gov.mivatra.constants.Constans;

public class ZipUtils {


    /**
     * 解压文件
     *
     * @param zipFile                需要解压的压缩文件
     * @param outPath                解压路径，必须是文件夹
     * @param handler                解压监听
     * @param isDeleteZipFIleOnExit
     * @throws ZipException
     */
    public static void UnzipFile(final File zipFile, final String outPath, final Handler handler, final boolean isDeleteZipFIleOnExit)
            throws ZipException {

        ZipFile zFile = new ZipFile(zipFile);

        if (!zFile.isValidZipFile()) {
            // Fails before any thread starts, so a bad archive produces an exception to the caller
            // rather than a handler message.
            throw new ZipException("Compressed files are not illegal, may be damaged.");
        }

        File file = new File(outPath);

        if (!file.exists()) {

            // mkdir creates only the last level, so the parent of outPath must already exist.
            file.mkdir();
        }

        final ProgressMonitor progressMonitor = zFile.getProgressMonitor();

        new Thread(new Runnable() {
            @Override
            public void run() {
                try {

                    //解压监听
                    if (handler != null) {

                        handler.sendEmptyMessage(Constans.UNZIP_START);

                        while (true) {

                            // The sleep comes before the first reading, so the first progress
                            // message is sent about a second after start.
                            Thread.sleep(1000);

                            int percentDone = progressMonitor.getPercentDone();

                            Bundle bundle = new Bundle();

                            bundle.putInt("unZipPercent", percentDone);

                            Message message = new Message();

                            message.what = Constans.UNZIP_HANDLING;

                            message.setData(bundle);

                            handler.sendMessage(message);

                            // Polling stops once progress reaches 100 or the monitor reports it is
                            // idle again.
                            if(percentDone >= 100 || progressMonitor.getState() == ProgressMonitor.STATE_READY){
                                break;
                            }
                        }

                        handler.sendEmptyMessage(Constans.UNZIP_COMPLETED);
                    }
                } catch (InterruptedException e) {

                    Bundle bundle = new Bundle();

                    bundle.putString("unZipError", e.getMessage());

                    Message message = new Message();

                    message.what = Constans.UNZIP_ERROR;

                    message.setData(bundle);

                    handler.sendMessage(message);

                    e.printStackTrace();

                } finally {
                    //最后需要删除zip源文件
                    if (isDeleteZipFIleOnExit) {
                        // deleteOnExit only marks the file; it is removed when the process exits,
                        // not here.
                        zipFile.deleteOnExit();
                    }
                }
            }
        }).start();


        //在后台线程中解压，以便监听进度
        zFile.setRunInThread(true);

        //正式解压文件
        zFile.extractAll(outPath);

    }


}
