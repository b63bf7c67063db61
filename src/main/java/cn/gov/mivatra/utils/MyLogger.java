/*
 * Sends debug and error messages to Logcat under one tag.
 */
package cn.gov.mivatra.utils;

import android.util.Log;

/**
 * 日志
 */
public class MyLogger {

    private static final String TAG = "mivatra";

    public static void d(String msg) {
        // String.valueOf turns a null message into the text "null".
        Log.d(TAG, String.valueOf(msg));
    }

    public static void e(String msg) {
        Log.e(TAG, String.valueOf(msg));
    }
}
