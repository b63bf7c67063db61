// Stand-in for the instant-messaging SDK's TIMOfflinePushListener. Plain stand-in written for this app (no network).
package com.tencent;

/**
 * Stand-in for the instant-messaging SDK's TIMOfflinePushListener: called for a message from someone else
 * that arrives while none of the app's activities is started.
 */
public interface TIMOfflinePushListener {

    void handleNotification(TIMOfflinePushNotification notification);
}
