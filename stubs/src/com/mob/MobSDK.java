// Stand-in for the share/sign-in SDK's MobSDK entry point. Plain stand-in written for this app (no network).
package com.mob;

import android.content.Context;

/**
 * Stand-in for the share/sign-in SDK's MobSDK entry point: keeps the application context (the
 * share stand-ins use it to tell this device apart).
 */
public class MobSDK {

    private static Context context;

    public static void init(Context ctx) {
        if (ctx != null) {
            context = ctx.getApplicationContext();
        }
    }

    /** Nothing here depends on the user's answer; the callback, if any, is not used. */
    public static void submitPolicyGrantResult(boolean granted, Object callback) {
    }

    public static Context getContext() {
        return context;
    }
}
