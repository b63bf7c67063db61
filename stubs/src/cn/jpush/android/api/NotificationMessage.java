// Stand-in for the push SDK's NotificationMessage (a notification handed to JPushMessageReceiver.onNotifyMessageArrived/onNotifyMessageOpened). Plain stand-in written for this app (no network).
package cn.jpush.android.api;

/**
 * Stand-in for the push SDK's NotificationMessage (a notification handed to
 * JPushMessageReceiver.onNotifyMessageArrived/onNotifyMessageOpened). Plain fields;
 * notificationExtras holds the extras as a JSON string.
 */
public class NotificationMessage {

    public String msgId;
    public int notificationId;
    public String notificationTitle;
    public String notificationContent;
    public String notificationExtras;

    @Override
    public String toString() {
        return "NotificationMessage{msgId=" + msgId + ", notificationId=" + notificationId
                + ", notificationTitle=" + notificationTitle + ", notificationContent=" + notificationContent
                + ", notificationExtras=" + notificationExtras + "}";
    }
}
