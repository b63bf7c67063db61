/*
 * Stand-in for MPermissions' com.zhy.m.permission.MPermissions (not served by any registry). Own code
 * written from the app's callers: finds the checked-in <ActivityClass>$$PermissionProxy by reflection
 * and calls its grant/denied (or rationale) for the request code. Permissions already held are
 * granted at once; others are asked for with ActivityCompat.requestPermissions, and the activity's
 * onRequestPermissionsResult passes the answer back through onRequestPermissionsResult here.
 */
package com.zhy.m.permission;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.util.Log;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MPermissions {

    private static final String TAG = "MPermissions";
    private static final String SUFFIX = "$$PermissionProxy";
    private static final Map<Class<?>, PermissionProxy<Object>> PROXIES = new HashMap<>();

    public static void requestPermissions(Activity activity, int requestCode, String... permissions) {
        List<String> missing = new ArrayList<>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
            }
        }
        PermissionProxy<Object> proxy = findProxy(activity);
        if (missing.isEmpty()) {
            if (proxy != null) {
                proxy.grant(activity, requestCode);
            }
            return;
        }
        if (proxy != null && proxy.needShowRationale(requestCode)) {
            for (String permission : missing) {
                if (ActivityCompat.shouldShowRequestPermissionRationale(activity, permission)) {
                    proxy.rationale(activity, requestCode);
                    return;
                }
            }
        }
        ActivityCompat.requestPermissions(activity, missing.toArray(new String[0]), requestCode);
    }

    public static void onRequestPermissionsResult(Activity activity, int requestCode, String[] permissions,
                                                  int[] grantResults) {
        PermissionProxy<Object> proxy = findProxy(activity);
        if (proxy == null) {
            return;
        }
        boolean granted = grantResults != null && grantResults.length > 0;
        if (granted) {
            for (int result : grantResults) {
                if (result != PackageManager.PERMISSION_GRANTED) {
                    granted = false;
                    break;
                }
            }
        }
        if (granted) {
            proxy.grant(activity, requestCode);
        } else {
            proxy.denied(activity, requestCode);
        }
    }

    /** The proxy generated for the object's class, or for the nearest superclass that has one. */
    @SuppressWarnings("unchecked")
    private static synchronized PermissionProxy<Object> findProxy(Object source) {
        Class<?> type = source.getClass();
        if (PROXIES.containsKey(type)) {
            return PROXIES.get(type);
        }
        PermissionProxy<Object> proxy = null;
        for (Class<?> c = type; c != null && c != Object.class && proxy == null; c = c.getSuperclass()) {
            try {
                Class<?> proxyClass = Class.forName(c.getName() + SUFFIX, true, c.getClassLoader());
                proxy = (PermissionProxy<Object>) proxyClass.getDeclaredConstructor().newInstance();
            } catch (ClassNotFoundException e) {
                // no proxy for this class; try its superclass
            } catch (ReflectiveOperationException e) {
                Log.w(TAG, "cannot create " + c.getName() + SUFFIX, e);
                break;
            }
        }
        if (proxy == null) {
            Log.w(TAG, "no " + SUFFIX + " for " + type.getName());
        }
        PROXIES.put(type, proxy);
        return proxy;
    }
}
