// Stand-in for the instant-messaging SDK's TIMElemType (only text messages exist in the stand-in). Plain stand-in written for this app (no network).
package com.tencent;

/**
 * Stand-in for the instant-messaging SDK's TIMElemType (only text messages exist in the stand-in).
 */
public enum TIMElemType {
    Text
}
