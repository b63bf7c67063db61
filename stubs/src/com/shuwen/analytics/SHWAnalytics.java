// Stand-in for the analytics SDK's SHWAnalytics. Plain stand-in written for this app (no network).
package com.shuwen.analytics;

import android.util.Log;

import androidx.collection.ArrayMap;

/**
 * Stand-in for the analytics SDK's SHWAnalytics: no analytics server is reachable, so each event
 * is only written to the log.
 */
public class SHWAnalytics {

    private static final String TAG = "SHWAnalytics";

    public static void recordEvent(String eventName, ArrayMap<String, String> params, boolean immediately) {
        Log.d(TAG, "recordEvent " + eventName + " " + params + (immediately ? " (now)" : ""));
    }
}
