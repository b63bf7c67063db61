/*
 * Records a short clip with the system camera, copies it from the returned content URI into a
 * timestamped file in the app's cache, and opens PublishActivity with that file's path. onCreate
 * starts the capture only on a fresh launch. onActivityResult finishes the screen in every case,
 * and saveVideo does the copy.
 */
package cn.gov.mivatra.online.ui.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;

import cn.gov.mivatra.daily.ui.activity.base.BaseActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * 拍摄视频:交给系统相机录一段视频,存到应用缓存目录后打开发布页
 */
public class VideoActivity extends BaseActivity {

    /**
     * Request code used to match the camera's result in onActivityResult.
     */
    private static final int REQUEST_VIDEO_CAPTURE = 0x21;

    /**
     * Longest clip the camera is asked to record, in seconds.
     */
    private static final int MAX_DURATION = 15;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            // The camera is already open; its result comes to onActivityResult.
            return;
        }
        Intent intent = new Intent(MediaStore.ACTION_VIDEO_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_DURATION_LIMIT, MAX_DURATION);
        // A quality value of 1 asks the camera for high quality.
        intent.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, 1);
        try {
            startActivityForResult(intent, REQUEST_VIDEO_CAPTURE);
        } catch (Exception e) {
            toast("无法打开摄像头");
            finish();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != REQUEST_VIDEO_CAPTURE) {
            return;
        }
        // A cancelled capture or a missing URI closes the screen without a message.
        if (resultCode == RESULT_OK && data != null && data.getData() != null) {
            String videoPath = saveVideo(data.getData());
            if (videoPath != null) {
                Intent intent = new Intent(this, PublishActivity.class);
                intent.putExtra(PublishActivity.IS_PICS, false);
                intent.putExtra(PublishActivity.VIDEO_PATH, videoPath);
                startActivity(intent);
            } else {
                toast("视频保存失败");
            }
        }
        finish();
    }

    /**
     * Copies the recorded clip into the app's cache, so the publish screen gets a plain file path.
     */
    private String saveVideo(Uri uri) {
        // Prefers the external cache and falls back to the internal cache when getExternalCacheDir
        // returns null.
        File dir = getExternalCacheDir() != null ? getExternalCacheDir() : getCacheDir();
        // The millisecond timestamp gives each recording its own name, of the form
        // video_<millis>.mp4.
        File file = new File(dir, "video_" + System.currentTimeMillis() + ".mp4");
        InputStream in = null;
        OutputStream out = null;
        try {
            in = getContentResolver().openInputStream(uri);
            if (in == null) {
                return null;
            }
            out = new FileOutputStream(file);
            // Copies in 8 KB chunks; read returns -1 at the end of the stream.
            byte[] buffer = new byte[8192];
            int len;
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
            out.flush();
            return file.getAbsolutePath();
        } catch (Exception e) {
            // A failed copy deletes the partial file, and the null result makes the caller show
            // the failure toast.
            file.delete();
            return null;
        } finally {
            try {
                if (in != null) in.close();
                if (out != null) out.close();
            } catch (Exception ignored) {
            }
        }
    }
}
