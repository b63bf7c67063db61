// Stand-in for the push SDK's JCommonService, the service an app subclasses to keep push alive. Plain stand-in written for this app (no network).
package cn.jpush.android.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * Stand-in for the push SDK's JCommonService, the service an app subclasses to keep push alive.
 * There is no push connection to keep, so it binds to nothing and stops when asked.
 */
public class JCommonService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return START_NOT_STICKY;
    }
}
