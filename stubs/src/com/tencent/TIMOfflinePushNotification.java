// Stand-in for the instant-messaging SDK's TIMOfflinePushNotification. Plain stand-in written for this app (no network).
package com.tencent;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.app.PendingIntent;
import android.os.Build;

/**
 * Stand-in for the instant-messaging SDK's TIMOfflinePushNotification: a message that arrived
 * while the app was in the background. doNotify posts it as a system notification that opens the
 * app's launcher screen.
 */
public class TIMOfflinePushNotification {

    private static final String CHANNEL_ID = "im_messages";

    private final TIMMessage message;
    private final TIMGroupReceiveMessageOpt receiveMsgOpt;

    TIMOfflinePushNotification(TIMMessage message, TIMGroupReceiveMessageOpt receiveMsgOpt) {
        this.message = message;
        this.receiveMsgOpt = receiveMsgOpt;
    }

    public TIMGroupReceiveMessageOpt getGroupReceiveMsgOpt() {
        return receiveMsgOpt;
    }

    public String getTitle() {
        TIMConversation conversation = message.getConversation();
        if (conversation != null && conversation.getType() == TIMConversationType.Group) {
            return conversation.getPeer();
        }
        return message.getSender();
    }

    public String getContent() {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < message.getElementCount(); i++) {
            TIMElem elem = message.getElement(i);
            if (elem.getType() == TIMElemType.Text) {
                sb.append(((TIMTextElem) elem).getText());
            }
        }
        return sb.toString();
    }

    public void doNotify(Context context, int iconId) {
        NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (nm == null) {
            return;
        }
        Notification.Builder builder;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            nm.createNotificationChannel(new NotificationChannel(CHANNEL_ID, "消息", NotificationManager.IMPORTANCE_DEFAULT));
            builder = new Notification.Builder(context, CHANNEL_ID);
        } else {
            builder = new Notification.Builder(context);
        }
        builder.setSmallIcon(iconId)
                .setContentTitle(getTitle())
                .setContentText(getContent())
                .setAutoCancel(true);
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        if (launch != null) {
            builder.setContentIntent(PendingIntent.getActivity(context, 0, launch,
                    PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE));
        }
        TIMConversation conversation = message.getConversation();
        int id = conversation == null ? 0 : (conversation.getType() + ":" + conversation.getPeer()).hashCode();
        nm.notify(id, builder.build());
    }
}
