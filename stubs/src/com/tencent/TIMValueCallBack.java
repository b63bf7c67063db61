// Stand-in for the instant-messaging SDK's TIMValueCallBack. Plain stand-in written for this app (no network).
package com.tencent;

/**
 * Stand-in for the instant-messaging SDK's TIMValueCallBack: the result of an IM call that returns a value,
 * given on the main thread.
 */
public interface TIMValueCallBack<T> {

    void onError(int code, String desc);

    void onSuccess(T t);
}
