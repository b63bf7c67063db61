/*
 * Stand-in for FrescoUtils' com.shuyu.frescoutil.FrescoHelper (not served by any registry). Own code
 * written from the app's caller: loadBigImage shows the default image, downloads the picture over
 * plain HTTP (OkHttp) into the app's cache directory on a background thread, then hands the file to
 * the SubsamplingScaleImageView. Local paths and file:// URIs are shown directly.
 */
package com.shuyu.frescoutil;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.davemorrissey.labs.subscaleview.ImageSource;
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class FrescoHelper {

    private static final String TAG = "FrescoHelper";
    private static final int TAG_KEY_URL = 0x7e0f1a2c; // outside the app's 0x7f id range
    private static final ExecutorService EXECUTOR = Executors.newFixedThreadPool(2);
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private static OkHttpClient client;

    public static void loadBigImage(Context context, final SubsamplingScaleImageView imageView,
                                    final String url, int defaultRes) {
        imageView.setTag(TAG_KEY_URL, url);
        if (defaultRes != 0) {
            imageView.setImage(ImageSource.resource(defaultRes));
        }
        if (url == null || url.isEmpty()) {
            return;
        }
        if (url.startsWith("/")) {
            imageView.setImage(ImageSource.uri(Uri.fromFile(new File(url))));
            return;
        }
        if (url.startsWith("file:") || url.startsWith("content:")) {
            imageView.setImage(ImageSource.uri(Uri.parse(url)));
            return;
        }
        final File cached = new File(new File(context.getCacheDir(), "big_image"), md5(url));
        if (cached.isFile() && cached.length() > 0) {
            imageView.setImage(ImageSource.uri(Uri.fromFile(cached)));
            return;
        }
        EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                final boolean ok = download(url, cached);
                MAIN.post(new Runnable() {
                    @Override
                    public void run() {
                        // The view may have been reused for another picture meanwhile.
                        if (ok && url.equals(imageView.getTag(TAG_KEY_URL))) {
                            imageView.setImage(ImageSource.uri(Uri.fromFile(cached)));
                        }
                    }
                });
            }
        });
    }

    private static synchronized OkHttpClient client() {
        if (client == null) {
            client = new OkHttpClient();
        }
        return client;
    }

    private static boolean download(String url, File target) {
        File dir = target.getParentFile();
        if (dir != null && !dir.isDirectory() && !dir.mkdirs()) {
            return false;
        }
        File part = new File(target.getPath() + ".part");
        try (Response response = client().newCall(new Request.Builder().url(url).build()).execute()) {
            if (!response.isSuccessful() || response.body() == null) {
                Log.w(TAG, "download failed: " + response.code() + " " + url);
                return false;
            }
            try (InputStream in = response.body().byteStream(); OutputStream out = new FileOutputStream(part)) {
                byte[] buffer = new byte[8192];
                int n;
                while ((n = in.read(buffer)) != -1) {
                    out.write(buffer, 0, n);
                }
            }
            return part.renameTo(target);
        } catch (Exception e) {
            Log.w(TAG, "download failed: " + url, e);
            part.delete();
            return false;
        }
    }

    private static String md5(String s) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8));
            return String.format("%032x", new BigInteger(1, digest));
        } catch (Exception e) {
            return Integer.toHexString(s.hashCode());
        }
    }
}
