/*
 * Copies the current display's pixel width and height into DeviceParameter, so its getters return
 * these values instead of the system fallback.
 */
package cn.gov.mivatra.utils;

import android.content.Context;
import android.util.DisplayMetrics;

/**
 * 记录屏幕宽高，供 DeviceParameter 读取
 */
public class DisplayUtil {

    public static void setDefaultDisplay(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        DeviceParameter.setScreen(metrics.widthPixels, metrics.heightPixels);
    }
}
