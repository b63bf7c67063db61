// Stand-in for the share/sign-in SDK's MobSDK entry point. Plain stand-in written for this app (no network).
package com.mob;

import android.content.Context;

/**
 * Stand-in for the share/sign-in SDK's MobSDK entry point: keeps the application context (the
 * share stand-ins use it to tell this device apart) and the user's privacy-policy answer.
 */
public class MobSDK {

    private static Context context;
    private static boolean policyGranted;

    public static void init(Context ctx) {
        if (ctx != null) {
            context = ctx.getApplicationContext();
        }
    }

    /** The callback, if any, is not used: the answer is only kept here. */
    public static void submitPolicyGrantResult(boolean granted, Object callback) {
        policyGranted = granted;
    }

    public static Context getContext() {
        return context;
    }

    public static boolean isPolicyGranted() {
        return policyGranted;
    }
}
