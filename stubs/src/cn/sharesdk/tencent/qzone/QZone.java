// Stand-in for the share SDK's QZone platform; see cn.sharesdk.framework.Platform. Plain stand-in written for this app (no network).
package cn.sharesdk.tencent.qzone;

import cn.sharesdk.framework.Platform;

/**
 * Stand-in for the share SDK's QZone platform; see cn.sharesdk.framework.Platform.
 */
public class QZone extends Platform {

    public static final String NAME = "QZone";

    @Override
    public String getName() {
        return NAME;
    }
}
