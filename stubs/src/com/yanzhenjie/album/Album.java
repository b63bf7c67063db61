/*
 * Stand-in for the Album library's com.yanzhenjie.album.Album, 1.x API (the registry serves only the
 * 2.x API). Own code written from the app's callers: Album.album(activity)...start() opens
 * AlbumActivity, a small image picker, for a result under the given request code; parseResult reads
 * the chosen file paths back out of the result Intent.
 */
package com.yanzhenjie.album;

import android.app.Activity;
import android.content.Intent;

import java.util.ArrayList;

public final class Album {

    static final String KEY_RESULT_PATHS = "com.yanzhenjie.album.RESULT_PATHS";
    static final String KEY_CHECKED_PATHS = "com.yanzhenjie.album.CHECKED_PATHS";
    static final String KEY_TOOLBAR_COLOR = "com.yanzhenjie.album.TOOLBAR_COLOR";
    static final String KEY_STATUS_BAR_COLOR = "com.yanzhenjie.album.STATUS_BAR_COLOR";
    static final String KEY_NAVIGATION_BAR_COLOR = "com.yanzhenjie.album.NAVIGATION_BAR_COLOR";
    static final String KEY_TITLE = "com.yanzhenjie.album.TITLE";
    static final String KEY_SELECT_COUNT = "com.yanzhenjie.album.SELECT_COUNT";
    static final String KEY_COLUMN_COUNT = "com.yanzhenjie.album.COLUMN_COUNT";
    static final String KEY_CAMERA = "com.yanzhenjie.album.CAMERA";

    private Album() {
    }

    public static Request album(Activity activity) {
        return new Request(activity);
    }

    /** The paths of the images the user chose, in the order chosen; empty if none. */
    public static ArrayList<String> parseResult(Intent data) {
        ArrayList<String> paths = data == null ? null : data.getStringArrayListExtra(KEY_RESULT_PATHS);
        return paths == null ? new ArrayList<String>() : paths;
    }

    /** Options for one picker launch. */
    public static final class Request {
        private final Activity activity;
        private final Intent intent;
        private int requestCode;

        Request(Activity activity) {
            this.activity = activity;
            this.intent = new Intent(activity, AlbumActivity.class);
        }

        public Request requestCode(int requestCode) {
            this.requestCode = requestCode;
            return this;
        }

        public Request toolBarColor(int color) {
            intent.putExtra(KEY_TOOLBAR_COLOR, color);
            return this;
        }

        public Request statusBarColor(int color) {
            intent.putExtra(KEY_STATUS_BAR_COLOR, color);
            return this;
        }

        public Request navigationBarColor(int color) {
            intent.putExtra(KEY_NAVIGATION_BAR_COLOR, color);
            return this;
        }

        public Request title(String title) {
            intent.putExtra(KEY_TITLE, title);
            return this;
        }

        /** Most images the user may check. */
        public Request selectCount(int count) {
            intent.putExtra(KEY_SELECT_COUNT, count);
            return this;
        }

        public Request columnCount(int count) {
            intent.putExtra(KEY_COLUMN_COUNT, count);
            return this;
        }

        /** Whether the picker offers to take a photo with the camera. */
        public Request camera(boolean camera) {
            intent.putExtra(KEY_CAMERA, camera);
            return this;
        }

        /** Paths shown as already checked. */
        public Request checkedList(ArrayList<String> paths) {
            intent.putStringArrayListExtra(KEY_CHECKED_PATHS, paths);
            return this;
        }

        public void start() {
            activity.startActivityForResult(intent, requestCode);
        }
    }
}
