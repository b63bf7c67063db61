/*
 * Reads and writes reading preferences through PreferenceUtils under fixed keys. Each getter
 * supplies its own default when nothing is saved: font size 19, image saving off, push on.
 */
package cn.gov.mivatra.daily.manager;

import android.content.Context;

import cn.gov.mivatra.utils.PreferenceUtils;

/**
 * 阅读设置：正文字号、省流量（非 WiFi 不加载图片）模式、推送开关
 */
public class SettingManager {

    private static final String KEY_FONT_SIZE = "fontSize";
    private static final String KEY_IMAGE_MODE = "imageMode";
    private static final String KEY_PUSH_ENABLE = "pushEnable";

    /**
     * 16 小、19 中（默认）、26 大
     */
    public static int getFontSize(Context context) {
        // Any saved int comes back unchecked, so a value other than 16, 19 or 26 reaches the
        // caller as it is.
        return PreferenceUtils.getIntPreference(KEY_FONT_SIZE, 19, context);
    }

    public static void setFontSize(Context context, int fontSize) {
        PreferenceUtils.saveIntPreference(KEY_FONT_SIZE, fontSize, context);
    }

    /**
     * @return true 表示非 WiFi 下不加载图片
     */
    public static boolean getImageMode(Context context) {
        return PreferenceUtils.getBoolPreference(KEY_IMAGE_MODE, false, context);
    }

    /**
     * Argument order is value then context, unlike setFontSize.
     */
    public static void setImageMode(boolean imageMode, Context context) {
        PreferenceUtils.saveBoolPreference(KEY_IMAGE_MODE, imageMode, context);
    }

    /**
     * 与设置页保存的 pushEnable 同一个键，默认开启
     */
    public static boolean isPushOpen(Context context) {
        return PreferenceUtils.getBoolPreference(KEY_PUSH_ENABLE, true, context);
    }
}
