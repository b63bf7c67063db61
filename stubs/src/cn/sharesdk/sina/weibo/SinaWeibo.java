// Stand-in for the share SDK's SinaWeibo platform; see cn.sharesdk.framework.Platform. Plain stand-in written for this app (no network).
package cn.sharesdk.sina.weibo;

import cn.sharesdk.framework.Platform;

/**
 * Stand-in for the share SDK's SinaWeibo platform; see cn.sharesdk.framework.Platform.
 */
public class SinaWeibo extends Platform {

    public static final String NAME = "SinaWeibo";

    @Override
    public String getName() {
        return NAME;
    }
}
