/*
 * Sorts the current connection into none, Wi-Fi or mobile, based on the active network info. The
 * two boolean helpers ask using the application instance.
 */
package cn.gov.mivatra.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import cn.gov.mivatra.app.MyApplication;

/**
 * 网络状态
 */
public class NetCheckUtil {

    public static final int NETWORK_NONE = 0;
    public static final int NETWORK_WIFI = 1;
    public static final int NETWORK_MOBILE = 2;

    private static NetworkInfo getActiveNetworkInfo(Context context) {
        if (context == null) {
            return null;
        }
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null context or a missing ConnectivityManager counts as no network.
        return manager == null ? null : manager.getActiveNetworkInfo();
    }

    /**
     * @return NETWORK_NONE、NETWORK_WIFI 或 NETWORK_MOBILE
     */
    public static int getNetworkState(Context context) {
        NetworkInfo info = getActiveNetworkInfo(context);
        if (info == null || !info.isConnected()) {
            return NETWORK_NONE;
        }
        // Any connected type other than Wi-Fi, such as Ethernet, counts as mobile.
        return info.getType() == ConnectivityManager.TYPE_WIFI ? NETWORK_WIFI : NETWORK_MOBILE;
    }

    public static boolean isNetConnected() {
        return getNetworkState(MyApplication.getInstance()) != NETWORK_NONE;
    }

    public static boolean isWifi() {
        return getNetworkState(MyApplication.getInstance()) == NETWORK_WIFI;
    }
}
