// Stand-in for the share SDK's ShareContentCustomizeCallback. Plain stand-in written for this app (no network).
package cn.sharesdk.onekeyshare;

import cn.sharesdk.framework.Platform;

/**
 * Stand-in for the share SDK's ShareContentCustomizeCallback: lets the app change what is sent
 * to one platform just before OnekeyShare shares it.
 */
public interface ShareContentCustomizeCallback {

    void onShare(Platform platform, Platform.ShareParams paramsToShare);
}
