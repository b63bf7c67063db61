/*
 * Logs the message id, title and extras of a push notification the user opened, and ignores a null
 * message.
 */
package com.pla.daily.utils;

import android.util.Log;

import cn.jpush.android.api.NotificationMessage;

/**
 * 记录用户点开的推送通知
 */
public class NotificationLogger {

    private static final String TAG = "NotificationLogger";

    public static void onNotifyMessageOpened(NotificationMessage message) {
        if (message == null) {
            return;
        }
        Log.i(TAG, "opened: msgId=" + message.msgId + ", title=" + message.notificationTitle
                + ", extras=" + message.notificationExtras);
    }
}
