// Stand-in for the instant-messaging SDK's TIMMessageListener. Plain stand-in written for this app (no network).
package com.tencent;

import java.util.List;

/**
 * Stand-in for the instant-messaging SDK's TIMMessageListener: called with each new message stored in a
 * conversation on this device.
 */
public interface TIMMessageListener {

    boolean onNewMessages(List<TIMMessage> msgs);
}
