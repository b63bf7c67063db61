/*
 * Reads a frame from a local video file with MediaMetadataRetriever.
 */
package cn.gov.mivatra.utils;

import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;

/**
 * 本地视频缩略图
 */
public class VideoThumbUtil {

    /**
     * @return 第一帧，读取失败时为 null
     */
    public static Bitmap getLocalVideoThumbnail(String path) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(path);
            return retriever.getFrameAtTime();
        } catch (Exception e) {
            return null;
        } finally {
            try {
                // release sits in finally so the retriever is freed on both paths. Its own failure
                // is ignored so it cannot replace the result.
                retriever.release();
            } catch (Exception ignored) {
            }
        }
    }
}
