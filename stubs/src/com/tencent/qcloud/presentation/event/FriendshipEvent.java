// Stand-in for the IM library's FriendshipEvent. Plain stand-in written for this app (no network).
package com.tencent.qcloud.presentation.event;

import java.util.Observable;

/**
 * Stand-in for the IM library's FriendshipEvent: an Observable that relays friendship notices (friends added, removed, changed) to the screens that observe it. The stand-in IM on
 * this device sends no such notices, so after init() observers are simply never notified.
 */
public class FriendshipEvent extends Observable {

    private static final FriendshipEvent INSTANCE = new FriendshipEvent();

    private boolean initialized;

    public static FriendshipEvent getInstance() {
        return INSTANCE;
    }

    public void init() {
        initialized = true;
    }

    public boolean isInitialized() {
        return initialized;
    }
}
