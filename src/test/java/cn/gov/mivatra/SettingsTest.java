/*
 * Covers the account and settings screens reached from the Mine tab and the own profile. The first
 * test follows links to the agreement and about screens, checks that each WebView loaded its
 * bundled asset, and reads the asset files to check their text. The second test seeds a file in
 * the cache directory before signing in. It then works the push switch, the cache clearing and the
 * hidden developer entry on the settings screen in that order, so the cleared file and the size
 * text both refer to the seeded file.
 */
package cn.gov.mivatra;

import android.webkit.WebView;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import cn.gov.mivatra.daily.business.welcome.DeveloperActivity;
import cn.gov.mivatra.online.ui.activity.AboutActivity;
import cn.gov.mivatra.online.ui.activity.AccountSecurityActivity;
import cn.gov.mivatra.online.ui.activity.MainActivity;
import cn.gov.mivatra.online.ui.activity.SettingsActivity;
import cn.gov.mivatra.online.ui.activity.UserActivity;
import cn.gov.mivatra.online.ui.activity.UserClauseActivity;
import cn.gov.mivatra.utils.FileCache;
import cn.jpush.android.api.JPushInterface;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

public class SettingsTest extends AppTestBase {

    /** Signs in, then Mine tab -> own profile. */
    private static UserActivity signInAndOpenOwnProfile(String name) {
        MainActivity main = openMain();
        signInNewUser(name);
        return openOwnProfile(main);
    }

    /** Profile -> edit -> account and security -> agreement; Mine -> about: both show their bundled pages. */
    @Test
    public void accountSecurityAgreementAndAboutPages() {
        MainActivity main = openMain();
        signInNewUser("clause-user");
        AccountSecurityActivity security = openAccountSecurity(main);
        show("AccountSecurityActivity", root(security));
        security.findViewById(R.id.agreementLayout).performClick();
        UserClauseActivity clause = openStarted(UserClauseActivity.class);
        assertTrue(visibleTexts(root(clause)).contains("用户协议"));
        WebView page = clause.findViewById(R.id.wv);
        // The shadow records the URL last passed to loadUrl, so this checks the asset path without
        // rendering the page.
        assertEquals("file:///android_asset/useragreement/defenceOnlineUser.html", Shadows.shadowOf(page).getLastLoadedUrl());
        // the agreement names the way to account deletion that this test took
        assertTrue(asset("useragreement/defenceOnlineUser.html").contains("“我的-用户信息-编辑-账号安全”"));

        tapTab(main, "我的");
        main.findViewById(R.id.rl_mine_about).performClick();
        AboutActivity about = openStarted(AboutActivity.class);
        WebView aboutPage = about.findViewById(R.id.wv_plapic);
        assertEquals("file:///android_asset/useragreement/about.html", Shadows.shadowOf(aboutPage).getLastLoadedUrl());
        assertTrue(asset("useragreement/about.html").contains("关于我们"));
    }

    /** Settings from the own profile: push off and on, cache size shown and cleared, developer page on the fifth tap. */
    @Test
    public void settingsPushCacheAndDeveloper() throws IOException {
        // The file is written before the settings screen opens, so its size is part of what the
        // screen reads when it measures the cache.
        File cached = new File(FileCache.getDataDirectory(), "settings-test.bin");
        cached.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(cached)) {
            // 1536 bytes, one and a half kilobytes, is enough for the shown size to carry a KB
            // unit; only that suffix is checked, not the figure.
            out.write(new byte[1536]);
        }
        UserActivity profile = signInAndOpenOwnProfile("settings-user");
        profile.findViewById(R.id.iv_settings).performClick();
        SettingsActivity settings = openStarted(SettingsActivity.class);
        TextView size = settings.findViewById(R.id.tv_cache_size);
        waitUntil("the cache size", () -> size.getText().length() > 0);
        assertTrue(size.getText().toString().endsWith("KB"));

        // Each tap flips push; the SDK's own isPushStopped state is checked after the first and
        // the second tap, so the switch must stop push and then resume it.
        tap(settings, R.id.iv_pushSwitch);
        assertTrue(JPushInterface.isPushStopped(settings));
        tap(settings, R.id.iv_pushSwitch);
        assertFalse(JPushInterface.isPushStopped(settings));

        tap(settings, R.id.rl_clean_cache);
        // Clearing is awaited on the size text reaching "0B", and the seeded file must then be
        // gone from disk as well.
        waitUntil("the cache to be cleared", () -> "0B".equals(size.getText().toString()));
        assertEquals("清理成功", ShadowToast.getTextOfLatestToast());
        assertFalse(cached.exists());

        // Four taps must start nothing: nextStarted returning null shows that the developer page
        // waits for the fifth tap.
        for (int i = 0; i < 4; i++) {
            tap(settings, R.id.tx_developer);
        }
        assertNull(nextStarted());
        tap(settings, R.id.tx_developer);
        DeveloperActivity developer = openStarted(DeveloperActivity.class);
        // The developer page's first visible text is expected to begin with the registration id
        // label.
        assertTrue(visibleTexts(root(developer)).get(0).startsWith("regId："));
    }
}
