// Stand-in for the instant-messaging SDK's TIMMessage. Plain stand-in written for this app (no network).
package com.tencent;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the instant-messaging SDK's TIMMessage: a list of elements, a sender and the
 * conversation it was stored in. The sender is the signed-in user unless set with setSender
 * (a message from someone else, e.g. one a test puts into a conversation).
 */
public class TIMMessage {

    private final List<TIMElem> elements = new ArrayList<>();
    private String sender;
    private TIMConversation conversation;
    private long timestamp;

    public int addElement(TIMElem elem) {
        if (elem == null) {
            return 1;
        }
        elements.add(elem);
        return 0;
    }

    public long getElementCount() {
        return elements.size();
    }

    public TIMElem getElement(int i) {
        return elements.get(i);
    }

    public TIMConversation getConversation() {
        return conversation;
    }

    public void setSender(String sender) {
        this.sender = sender;
    }

    public String getSender() {
        return sender == null ? "" : sender;
    }

    public TIMUserProfile getSenderProfile() {
        return new TIMUserProfile(getSender());
    }

    public boolean isSelf() {
        return getSender().equals(TIMManager.getInstance().getLoginUser());
    }

    /** Seconds since the epoch at which the message was stored. */
    public long timestamp() {
        return timestamp;
    }

    void stored(TIMConversation conversation, String defaultSender, long timestampSeconds) {
        this.conversation = conversation;
        if (sender == null || sender.isEmpty()) {
            sender = defaultSender;
        }
        this.timestamp = timestampSeconds;
    }
}
