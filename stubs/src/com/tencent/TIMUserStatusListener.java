// Stand-in for the instant-messaging SDK's TIMUserStatusListener (account kicked off or signature expired). Plain stand-in written for this app (no network).
package com.tencent;

/**
 * Stand-in for the instant-messaging SDK's TIMUserStatusListener (account kicked off or signature expired).
 * Nothing on a single device causes either, so the stand-in never calls it by itself.
 */
public interface TIMUserStatusListener {

    void onForceOffline();

    void onUserSigExpired();
}
