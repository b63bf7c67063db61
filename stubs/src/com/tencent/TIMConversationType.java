// Stand-in for the instant-messaging SDK's TIMConversationType. Plain stand-in written for this app (no network).
package com.tencent;

/**
 * Stand-in for the instant-messaging SDK's TIMConversationType.
 */
public enum TIMConversationType {
    C2C,
    Group
}
