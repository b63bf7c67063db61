// Stand-in for the IM sign-in (TLS) SDK's TLSAccountHelper. Plain stand-in written for this app (no network).
package tencent.tls.platform;

import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the IM sign-in (TLS) SDK's TLSAccountHelper. Accounts are kept on this device in
 * memory; registering one always succeeds (registering an existing identifier again keeps it and
 * sets the new password). The answer comes to the listener on the main thread, posted.
 */
public class TLSAccountHelper {

    /** Returned by a registration call whose answer will come through the listener. */
    public static final int REQUEST_SENT = -1001;

    private static final TLSAccountHelper INSTANCE = new TLSAccountHelper();

    private final Map<String, String> accounts = new HashMap<>();

    public static TLSAccountHelper getInstance() {
        return INSTANCE;
    }

    public int TLSStrAccReg(final String identifier, String password, final TLSStrAccRegListener listener) {
        final boolean ok = identifier != null && !identifier.isEmpty();
        if (ok) {
            synchronized (accounts) {
                accounts.put(identifier, password);
            }
        }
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
