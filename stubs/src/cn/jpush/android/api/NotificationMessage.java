// Stand-in for the push SDK's NotificationMessage (a notification handed to JPushMessageReceiver.onNotifyMessageArrived/onNotifyMessageOpened). Plain stand-in written for this app (no network).
package cn.jpush.android.api;

/**
 * Stand-in for the push SDK's NotificationMessage (a notification handed to
 * JPushMessageReceiver.onNotifyMessageArrived/onNotifyMessageOpened). Plain fields;
 * notificationExtras holds the extras as a JSON string.
 */
public class NotificationMessage {

    public String msgId;
    public String notificationTitle;
    public String notificationExtras;
}
