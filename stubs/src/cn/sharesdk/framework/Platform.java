// Stand-in for the share SDK's Platform (one social platform. Plain stand-in written for this app (no network).
package cn.sharesdk.framework;

import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;

import com.mob.MobSDK;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the share SDK's Platform (one social platform: sign-in and sharing). No platform
 * can be reached from here, so a sign-in (authorize / showUser) completes at once with a
 * stand-in account of that platform: the user id is derived from the platform name and this
 * device, the nickname from the platform name and that id, and there is no icon. The account
 * stays valid (isAuthValid) until removeAccount. Results reach the PlatformActionListener on
 * the main thread, posted, as a platform answer would arrive.
 */
public abstract class Platform {

    public static final int ACTION_AUTHORIZING = 1;
    public static final int ACTION_SHARE = 9;
    public static final int ACTION_USER_INFOR = 8;

    public static final int SHARE_WEBPAGE = 4;

    /** Accounts by platform name, shared by every instance of a platform. */
    private static final Map<String, PlatformDb> ACCOUNTS = new HashMap<>();

    private PlatformActionListener listener;

    public abstract String getName();

    public PlatformDb getDb() {
        synchronized (ACCOUNTS) {
            PlatformDb db = ACCOUNTS.get(getName());
            if (db == null) {
                db = new PlatformDb();
                ACCOUNTS.put(getName(), db);
            }
            return db;
        }
    }

    public boolean isAuthValid() {
        return getDb().isValid();
    }

    public void removeAccount(boolean removeCookie) {
        getDb().clear();
    }

    public void setPlatformActionListener(PlatformActionListener listener) {
        this.listener = listener;
    }

    /** true would turn off sign-in through the platform's own app; there is none here. */
    public void SSOSetting(boolean disable) {
    }

    public void authorize() {
        signIn();
        final HashMap<String, Object> res = new HashMap<>();
        deliver(ACTION_AUTHORIZING, res);
    }

    /** account null (or the signed-in id) asks for the signed-in user's own profile. */
    public void showUser(String account) {
        signIn();
        PlatformDb db = getDb();
        HashMap<String, Object> res = new HashMap<>();
        res.put("id", db.getUserId());
        res.put("nickname", db.getUserName());
        res.put("icon", db.getUserIcon());
        deliver(ACTION_USER_INFOR, res);
    }

    /** Called by OnekeyShare once a share is recorded: reports ACTION_SHARE as complete. */
    public void notifyShared(ShareParams params) {
        HashMap<String, Object> res = new HashMap<>();
        res.put("title", params.getTitle());
        res.put("url", params.getUrl());
        deliver(ACTION_SHARE, res);
    }

    private void signIn() {
        PlatformDb db = getDb();
        if (db.isValid()) {
            return;
        }
        String hash = sha1(getName() + ":" + deviceKey());
        String userId = getName().toLowerCase() + "_" + hash.substring(0, 16);
        String nickname = getName() + "用户" + hash.substring(0, 4);
        db.set(userId, nickname, "", hash);
    }

    private void deliver(final int action, final HashMap<String, Object> res) {
        final PlatformActionListener l = listener;
        if (l == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                l.onComplete(Platform.this, action, res);
            }
        });
    }

    private static String deviceKey() {
        Context context = MobSDK.getContext();
        if (context != null) {
            String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
            if (androidId != null && !androidId.isEmpty()) {
                return androidId;
            }
        }
        return Build.FINGERPRINT + "/" + Build.MODEL;
    }

    private static String sha1(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("SHA-1").digest(text.getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (Exception e) {
            return Integer.toHexString(text.hashCode()) + "00000000000000000000";
        }
    }

    /** What one share carries; OnekeyShare fills it and records it. */
    public static class ShareParams {

        private String platform;
        private String title;
        private String titleUrl;
        private String text;
        private String imageUrl;
        private String url;
        private String site;
        private String siteUrl;
        private int shareType;

        public String getPlatform() {
            return platform;
        }

        public void setPlatform(String platform) {
            this.platform = platform;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setTitleUrl(String titleUrl) {
            this.titleUrl = titleUrl;
        }

        public String getText() {
            return text;
        }

        public void setText(String text) {
            this.text = text;
        }

        public String getImageUrl() {
            return imageUrl;
        }

        public void setImageUrl(String imageUrl) {
            this.imageUrl = imageUrl;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public void setSite(String site) {
            this.site = site;
        }

        public void setSiteUrl(String siteUrl) {
            this.siteUrl = siteUrl;
        }

        public void setShareType(int shareType) {
            this.shareType = shareType;
        }
    }
}
