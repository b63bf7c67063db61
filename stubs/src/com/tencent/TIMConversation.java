// Stand-in for the instant-messaging SDK's TIMConversation. Plain stand-in written for this app (no network).
package com.tencent;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Stand-in for the instant-messaging SDK's TIMConversation. Messages stay on this device: each
 * conversation keeps its messages in memory, and sending one stores it here and hands it to every
 * registered TIMMessageListener (see TIMManager).
 */
public class TIMConversation {

    private final TIMConversationType type;
    private final String peer;
    private final List<TIMMessage> messages = new ArrayList<>();
    private long unread;

    TIMConversation(TIMConversationType type, String peer) {
        this.type = type;
        this.peer = peer;
    }

    public TIMConversationType getType() {
        return type;
    }

    /** The other user for C2C, the group id for Group. */
    public String getPeer() {
        return peer;
    }

    /**
     * Stores the message, then (on the main thread) reports it to the callback and to the message
     * listeners. Needs a signed-in user, unless the message names its sender.
     */
    public void sendMessage(final TIMMessage msg, final TIMValueCallBack<TIMMessage> callBack) {
        final TIMManager manager = TIMManager.getInstance();
        String loginUser = manager.getLoginUser();
        if (msg == null || msg.getElementCount() == 0) {
            fail(callBack, -1, "empty message");
            return;
        }
        if (loginUser.isEmpty() && msg.getSender().isEmpty()) {
            fail(callBack, -1, "not logged in");
            return;
        }
        synchronized (this) {
            msg.stored(this, loginUser, System.currentTimeMillis() / 1000);
            messages.add(msg);
            if (!msg.isSelf()) {
                unread++;
            }
        }
        TIMManager.post(new Runnable() {
            @Override
            public void run() {
                if (callBack != null) {
                    callBack.onSuccess(msg);
                }
                manager.deliver(msg);
            }
        });
    }

    public synchronized void setReadMessage() {
        unread = 0;
    }

    public synchronized long getUnreadMessageNum() {
        return unread;
    }

    /** All stored messages, oldest first. */
    public synchronized List<TIMMessage> getMessages() {
        return Collections.unmodifiableList(new ArrayList<>(messages));
    }

    public synchronized TIMMessage getLastMessage() {
        return messages.isEmpty() ? null : messages.get(messages.size() - 1);
    }

    private static void fail(final TIMValueCallBack<TIMMessage> callBack, final int code, final String desc) {
        if (callBack == null) {
            return;
        }
        TIMManager.post(new Runnable() {
            @Override
            public void run() {
                callBack.onError(code, desc);
            }
        });
    }
}
