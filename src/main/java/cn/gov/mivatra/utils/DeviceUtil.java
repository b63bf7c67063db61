/*
 * Converts dp to pixels, reads the app version and screen-based sizes, and gives a device id that
 * falls back to a generated value stored in preferences.
 */
package cn.gov.mivatra.utils;

import android.content.Context;
import android.content.pm.PackageManager;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.DisplayMetrics;

import java.util.UUID;

/**
 * 设备相关工具
 */
public class DeviceUtil {

    public static int dip2px(Context context, int dp) {
        // Adding 0.5 before the int cast rounds to the nearest pixel: 3 dp at density 1.5 is 4.5,
        // plus 0.5 is 5.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static String getAppVersionName(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            // An unknown package name gives an empty string instead of an exception.
            return "";
        }
    }

    /**
     * 屏幕宽度减去左右各 marginDp 的边距
     */
    public static int getImageWidth(Context context, int marginDp) {
        // Example: a screen 1080 px wide with a 16 dp margin at density 3 gives 1080 - 2 * 48 =
        // 984.
        return context.getResources().getDisplayMetrics().widthPixels - 2 * dip2px(context, marginDp);
    }

    /**
     * 报纸版面图的宽高（屏幕像素）
     */
    public static int[] getPdfMetrics(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return new int[]{metrics.widthPixels, metrics.heightPixels};
    }

    /**
     * 设备唯一标识：ANDROID_ID，取不到时用首次生成并保存的 UUID
     */
    public static String getUniqueID(Context context) {
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        if (TextUtils.isEmpty(id)) {
            // The stored id is reused, so the fallback stays the same across launches. A new one
            // is generated and saved only when none exists: a UUID with the dashes removed, 32 hex
            // characters.
            id = PreferenceUtils.getStringPreference("uniqueID", "", context);
            if (TextUtils.isEmpty(id)) {
                id = UUID.randomUUID().toString().replace("-", "");
                PreferenceUtils.saveStringPreference("uniqueID", id, context);
            }
        }
        return id;
    }
}
