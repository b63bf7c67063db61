// Stand-in for the IM library's GroupEvent. Plain stand-in written for this app (no network).
package com.tencent.qcloud.presentation.event;

import java.util.Observable;

/**
 * Stand-in for the IM library's GroupEvent: an Observable that relays group notices (groups joined, left, changed) to the screens that observe it. The stand-in IM on
 * this device sends no such notices, so after init() observers are simply never notified.
 */
public class GroupEvent extends Observable {

    private static final GroupEvent INSTANCE = new GroupEvent();

    private boolean initialized;

    public static GroupEvent getInstance() {
        return INSTANCE;
    }

    public void init() {
        initialized = true;
    }

    public boolean isInitialized() {
        return initialized;
    }
}
