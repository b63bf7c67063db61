package cn.gov.mivatra;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import cn.gov.mivatra.daily.business.welcome.DeveloperActivity;
import cn.gov.mivatra.online.ui.activity.AboutActivity;
import cn.gov.mivatra.online.ui.activity.AccountSecurityActivity;
import cn.gov.mivatra.online.ui.activity.MainActivity;
import cn.gov.mivatra.online.ui.activity.SettingPersonalDataActivity;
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

    /** The next started screen of this class, built and shown. */
    static <T extends Activity> T open(Class<T> type) {
        Intent[] next = new Intent[1];
        waitUntil(type.getSimpleName(), () -> {
            Intent i = nextStarted();
            if (i != null && i.getComponent() != null && type.getName().equals(i.getComponent().getClassName())) {
                next[0] = i;
            }
            return next[0] != null;
        });
        return Robolectric.buildActivity(type, next[0]).setup().get();
    }

    /** Signs in, then Mine tab -> own profile. */
    static UserActivity openOwnProfile(String name) {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        MainTabsTest.signIn(name);
        MainTabsTest.tapTab(main, 4);
        main.findViewById(R.id.rl_user_info).performClick();
        return open(UserActivity.class);
    }

    /** A tap, then the main looper runs (ButterKnife's click listeners ignore a second tap until then). */
    static void tap(View v) {
        v.performClick();
        Shadows.shadowOf(Looper.getMainLooper()).idle();
    }

    private static String asset(String path) throws IOException {
        try (InputStream in = RuntimeEnvironment.getApplication().getAssets().open(path)) {
            return new String(in.readAllBytes(), "UTF-8");
        }
    }

    /** Profile -> edit -> account and security -> agreement; Mine -> about: both show their bundled pages. */
    @Test
    public void accountSecurityAgreementAndAboutPages() throws IOException {
        UserActivity profile = openOwnProfile("clause-user");
        profile.findViewById(R.id.tv_edit).performClick();
        open(SettingPersonalDataActivity.class).findViewById(R.id.accountAndSecurity).performClick();
        AccountSecurityActivity security = open(AccountSecurityActivity.class);
        show("AccountSecurityActivity", security.getWindow().getDecorView());
        security.findViewById(R.id.agreementLayout).performClick();
        UserClauseActivity clause = open(UserClauseActivity.class);
        assertTrue(visibleTexts(clause.getWindow().getDecorView()).contains("用户协议"));
        WebView page = clause.findViewById(R.id.wv);
        assertEquals("file:///android_asset/useragreement/defenceOnlineUser.html", Shadows.shadowOf(page).getLastLoadedUrl());
        assertTrue(asset("useragreement/defenceOnlineUser.html").contains("<"));

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        MainTabsTest.tapTab(main, 4);
        main.findViewById(R.id.rl_mine_about).performClick();
        AboutActivity about = open(AboutActivity.class);
        WebView aboutPage = about.findViewById(R.id.wv_plapic);
        assertEquals("file:///android_asset/useragreement/about.html", Shadows.shadowOf(aboutPage).getLastLoadedUrl());
        assertTrue(asset("useragreement/about.html").contains("<"));
    }

    /** Settings from the own profile: push off and on, cache size shown and cleared, developer page on the fifth tap. */
    @Test
    public void settingsPushCacheAndDeveloper() throws IOException {
        File cached = new File(FileCache.getDataDirectory(), "settings-test.bin");
        cached.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(cached)) {
            out.write(new byte[1536]);
        }
        UserActivity profile = openOwnProfile("settings-user");
        profile.findViewById(R.id.iv_settings).performClick();
        SettingsActivity settings = open(SettingsActivity.class);
        TextView size = settings.findViewById(R.id.tv_cache_size);
        waitUntil("the cache size", () -> size.getText().length() > 0);
        assertTrue(size.getText().toString().endsWith("KB"));

        tap(settings.findViewById(R.id.iv_pushSwitch));
        assertTrue(JPushInterface.isPushStopped(settings));
        tap(settings.findViewById(R.id.iv_pushSwitch));
        assertFalse(JPushInterface.isPushStopped(settings));

        tap(settings.findViewById(R.id.rl_clean_cache));
        waitUntil("the cache to be cleared", () -> "0B".equals(size.getText().toString()));
        assertEquals("清理成功", ShadowToast.getTextOfLatestToast());
        assertFalse(cached.exists());

        for (int i = 0; i < 4; i++) {
            tap(settings.findViewById(R.id.tx_developer));
        }
        assertNull(nextStarted());
        tap(settings.findViewById(R.id.tx_developer));
        DeveloperActivity developer = open(DeveloperActivity.class);
        assertTrue(visibleTexts(developer.getWindow().getDecorView()).get(0).startsWith("regId："));
    }
}
