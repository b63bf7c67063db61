// Stand-in for the share SDK's WechatMoments platform; see cn.sharesdk.framework.Platform. Plain stand-in written for this app (no network).
package cn.sharesdk.wechat.moments;

import cn.sharesdk.framework.Platform;

/**
 * Stand-in for the share SDK's WechatMoments platform; see cn.sharesdk.framework.Platform.
 */
public class WechatMoments extends Platform {

    public static final String NAME = "WechatMoments";

    @Override
    public String getName() {
        return NAME;
    }
}
