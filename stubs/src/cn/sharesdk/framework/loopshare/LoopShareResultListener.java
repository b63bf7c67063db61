// Stand-in for the share SDK's LoopShareResultListener (the answer to a link that reopened the app). Plain stand-in written for this app (no network).
package cn.sharesdk.framework.loopshare;

/**
 * Stand-in for the share SDK's LoopShareResultListener (the answer to a link that reopened the
 * app). No such link reaches this stand-in, so it is never called by itself.
 */
public interface LoopShareResultListener {

    void onResult(Object result);

    void onError(Throwable throwable);
}
