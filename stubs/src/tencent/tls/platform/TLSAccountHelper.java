// Stand-in for the IM sign-in (TLS) SDK's TLSAccountHelper. Plain stand-in written for this app (no network).
package tencent.tls.platform;

import android.os.Handler;
import android.os.Looper;

/**
 * Stand-in for the IM sign-in (TLS) SDK's TLSAccountHelper. Registering succeeds for any
 * non-empty identifier (the IM stand-in's login takes any identifier). The answer comes to the
 * listener on the main thread, posted.
 */
public class TLSAccountHelper {

    /** Returned by a registration call whose answer will come through the listener. */
    public static final int REQUEST_SENT = -1001;

    private static final TLSAccountHelper INSTANCE = new TLSAccountHelper();

    public static TLSAccountHelper getInstance() {
        return INSTANCE;
    }

    public int TLSStrAccReg(final String identifier, String password, final TLSStrAccRegListener listener) {
        final boolean ok = identifier != null && !identifier.isEmpty();
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener == null) {
                    return;
                }
                if (ok) {
                    listener.OnStrAccRegSuccess(new TLSUserInfo(identifier));
                } else {
                    listener.OnStrAccRegFail(new TLSErrInfo(-1, "empty identifier"));
                }
            }
        });
        return REQUEST_SENT;
    }
}
