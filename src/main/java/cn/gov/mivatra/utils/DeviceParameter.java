/*
 * Reports screen size, version code and device id from static state. Width and height stay 0 until
 * DisplayUtil.setDefaultDisplay calls setScreen. Until then, and for any value that is not
 * positive, each getter falls back to the system display metrics.
 */
package cn.gov.mivatra.utils;

import android.content.res.Resources;

import cn.gov.mivatra.BuildConfig;
import cn.gov.mivatra.app.MyApplication;

/**
 * 设备参数：屏幕宽高（由 DisplayUtil.setDefaultDisplay 记录，未记录时取系统值）、版本号、设备号。
 */
public class DeviceParameter {

    private static float screenWidth;
    private static float screenHeight;

    static void setScreen(float width, float height) {
        screenWidth = width;
        screenHeight = height;
    }

    public static float getScreenWidth() {
        return screenWidth > 0 ? screenWidth : Resources.getSystem().getDisplayMetrics().widthPixels;
    }

    public static float getScreenHeight() {
        return screenHeight > 0 ? screenHeight : Resources.getSystem().getDisplayMetrics().heightPixels;
    }

    public static int getIntScreenWidth() {
        // The cast drops the fraction, so 1079.9 becomes 1079.
        return (int) getScreenWidth();
    }

    public static int getIntScreenHeight() {
        return (int) getScreenHeight();
    }

    public static int getCurrentVersionCode() {
        return BuildConfig.VERSION_CODE;
    }

    public static String getDeviceId() {
        // This delegates on every call, so the id is worked out by DeviceUtil.getUniqueID each
        // time.
        return DeviceUtil.getUniqueID(MyApplication.getInstance());
    }
}
