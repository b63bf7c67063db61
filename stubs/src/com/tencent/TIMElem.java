// Stand-in for the instant-messaging SDK's TIMElem. Plain stand-in written for this app (no network).
package com.tencent;

/**
 * Stand-in for the instant-messaging SDK's TIMElem: one part of a message.
 */
public abstract class TIMElem {

    public abstract TIMElemType getType();
}
