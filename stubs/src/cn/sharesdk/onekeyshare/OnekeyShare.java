// Stand-in for the share SDK's OnekeyShare (the one-call share panel). Plain stand-in written for this app (no network).
package cn.sharesdk.onekeyshare;

import android.content.Context;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.ShareSDK;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Stand-in for the share SDK's OnekeyShare (the one-call share panel). No platform can be
 * reached, so show() shares nothing outside the app: it lets the customize callback adjust the
 * content, records what would have been shared (getSharedList(), newest last), and reports the
 * share as complete to the platform's PlatformActionListener, if one is set.
 */
public class OnekeyShare {

    private static final List<Platform.ShareParams> SHARED = new ArrayList<>();

    /** The setters write straight into these params, so changes made in the callback count. */
    private final Platform.ShareParams params = new Platform.ShareParams();
    private ShareContentCustomizeCallback customizeCallback;

    public void setTitle(String title) {
        params.setTitle(title);
    }

    public void setTitleUrl(String titleUrl) {
        params.setTitleUrl(titleUrl);
    }

    public void setText(String text) {
        params.setText(text);
    }

    public void setImageUrl(String imageUrl) {
        params.setImageUrl(imageUrl);
    }

    public void setUrl(String url) {
        params.setUrl(url);
    }

    public void setSite(String site) {
        params.setSite(site);
    }

    public void setSiteUrl(String siteUrl) {
        params.setSiteUrl(siteUrl);
    }

    public void setPlatform(String platform) {
        params.setPlatform(platform);
    }

    /** false would show an edit page before sharing; there is none here. */
    public void setSilent(boolean silent) {
    }

    /** Sign-in through a platform's own app would be turned off; there is none here. */
    public void disableSSOWhenAuthorize() {
    }

    public void setShareContentCustomizeCallback(ShareContentCustomizeCallback callback) {
        this.customizeCallback = callback;
    }

    public void show(Context context) {
        Platform platform = params.getPlatform() == null ? null : ShareSDK.getPlatform(params.getPlatform());
        if (platform != null && customizeCallback != null) {
            customizeCallback.onShare(platform, params);
        }
        synchronized (SHARED) {
            SHARED.add(params);
        }
        if (platform != null) {
            platform.notifyShared(params);
        }
    }

    /** Every share shown so far in this process, oldest first. */
    public static List<Platform.ShareParams> getSharedList() {
        synchronized (SHARED) {
            return Collections.unmodifiableList(new ArrayList<>(SHARED));
        }
    }

    /** Forgets the recorded shares (the list lives as long as the process). */
    public static void clearSharedList() {
        synchronized (SHARED) {
            SHARED.clear();
        }
    }
}
