// Stand-in for the share SDK's QQ platform; see cn.sharesdk.framework.Platform. Plain stand-in written for this app (no network).
package cn.sharesdk.tencent.qq;

import cn.sharesdk.framework.Platform;

/**
 * Stand-in for the share SDK's QQ platform; see cn.sharesdk.framework.Platform.
 */
public class QQ extends Platform {

    public static final String NAME = "QQ";

    @Override
    public String getName() {
        return NAME;
    }
}
