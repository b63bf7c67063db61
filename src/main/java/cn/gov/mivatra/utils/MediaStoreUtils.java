/*
 * Builds the gallery-pick and camera intents used to choose images. It also turns local files into
 * content URIs through FileProvider, so other apps can read or write them.
 */
package cn.gov.mivatra.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;

import androidx.core.content.FileProvider;

import cn.gov.mivatra.online.ui.activity.WriteArticleActivity;

import java.io.File;

/**
 * 相册、相机 Intent 与 FileProvider Uri（authority 为 包名.fileprovider）
 */
public class MediaStoreUtils {

    public static Intent getPickImageIntent(Context context) {
        Intent intent = new Intent(Intent.ACTION_PICK);
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        return intent;
    }

    /**
     * 拍照结果写入 图片目录/WriteArticleActivity.TMP_CAMERA_IMG_FILE_NAME
     */
    public static Intent getTakePhotoIntent(Context context) {
        // The camera writes to this fixed file name, so each capture replaces the one before.
        File file = new File(FileCache.getImageDirectory(), WriteArticleActivity.TMP_CAMERA_IMG_FILE_NAME);
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, getUriForFile(context, file));
        // The grant flags let the camera app read and write the URI passed in EXTRA_OUTPUT.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        return intent;
    }

    public static Uri getUriForFile(Context context, File file) {
        // FileProvider throws IllegalArgumentException if this authority is not declared or the
        // file lies outside its configured paths.
        return FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", file);
    }
}
