/*
 * Keeps the statistics cookies as strings in one private SharedPreferences file, reached through a
 * singleton that is created lazily.
 */
package com.dranovex.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 统计用的本地 cookie（wdcid 访客 id、wdlast 本次访问开始时间），存在 SharedPreferences 中
 */
public class CookieTools {

    private static CookieTools mInstance;
    private final SharedPreferences mPreferences;

    private CookieTools(Context context) {
        // Uses the application context, so the singleton keeps no reference to an Activity.
        mPreferences = context.getApplicationContext().getSharedPreferences("dranovex_cookie", Context.MODE_PRIVATE);
    }

    public static synchronized CookieTools getInstance(Context context) {
        if (mInstance == null) {
            mInstance = new CookieTools(context);
        }
        return mInstance;
    }

    public boolean hasCookie(String name) {
        return mPreferences.contains(name);
    }

    public String getCookie(String name) {
        // A missing name reads as "", so call hasCookie to tell it apart from a stored empty
        // value.
        return mPreferences.getString(name, "");
    }

    public void saveCookie(String name, String value) {
        mPreferences.edit().putString(name, value).apply();
    }
}
