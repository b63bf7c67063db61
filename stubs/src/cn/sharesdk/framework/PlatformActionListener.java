// Stand-in for the share SDK's PlatformActionListener. Plain stand-in written for this app (no network).
package cn.sharesdk.framework;

import java.util.HashMap;

/**
 * Stand-in for the share SDK's PlatformActionListener: the result of a platform action
 * (Platform.ACTION_*).
 */
public interface PlatformActionListener {

    void onComplete(Platform platform, int action, HashMap<String, Object> res);

    void onError(Platform platform, int action, Throwable throwable);

    void onCancel(Platform platform, int action);
}
