// Stand-in for the instant-messaging SDK's TIMGroupReceiveMessageOpt. Plain stand-in written for this app (no network).
package com.tencent;

/**
 * Stand-in for the instant-messaging SDK's TIMGroupReceiveMessageOpt: how group messages reach the user.
 */
public enum TIMGroupReceiveMessageOpt {
    ReceiveAndNotify,
    NotReceive,
    ReceiveNotNotify
}
