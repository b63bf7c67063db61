// Stand-in for the share SDK's Wechat platform; see cn.sharesdk.framework.Platform. Plain stand-in written for this app (no network).
package cn.sharesdk.wechat.friends;

import cn.sharesdk.framework.Platform;

/**
 * Stand-in for the share SDK's Wechat platform; see cn.sharesdk.framework.Platform.
 */
public class Wechat extends Platform {

    public static final String NAME = "Wechat";

    @Override
    public String getName() {
        return NAME;
    }
}
