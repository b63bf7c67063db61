/*
 * Walks the settings screen through one logged-in session and checks each change against stored
 * preferences or the test server: font size, Wi-Fi image mode, night mode, feedback, a manual
 * version check, cache clearing and logout, then sharing the app. The same SettingActivity
 * instance is reused throughout, so the steps depend on their order. Logout stays last among them
 * because it finishes the screen.
 */
package cn.gov.mivatra.legacy;

import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import cn.gov.mivatra.R;
import cn.gov.mivatra.daily.manager.SettingManager;
import cn.gov.mivatra.daily.ui.activity.FeedbackActivity;
import cn.gov.mivatra.daily.ui.activity.FontSizeActivity;
import cn.gov.mivatra.daily.ui.activity.SettingActivity;
import cn.gov.mivatra.daily.ui.activity.ShareAppActivity;
import cn.gov.mivatra.utils.PreferenceUtils;
import cn.sharesdk.framework.Platform;
import cn.sharesdk.onekeyshare.OnekeyShare;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class LegacySettingsTest extends LegacyTestBase {

    /** The settings screen: font size, images, night mode, feedback, version check, cache, log out; sharing the app. */
    @Test
    public void settingsChangeAndLogOut() {
        logIn("设置读者");
        server.setLatestVersion("2.0.5", 26, false); // the same version as the app
        android.content.Context app = RuntimeEnvironment.getApplication();
        // The controller is kept so the screen can later be paused and resumed, as if the reader
        // had come back from another screen.
        ActivityController<SettingActivity> controller = Robolectric.buildActivity(SettingActivity.class).setup();
        SettingActivity settings = controller.get();

        // font size: the size screen, then back here
        tap(settings, R.id.fontSizeLayout);
        FontSizeActivity size = openStarted(FontSizeActivity.class);
        tap(size, R.id.fontSize0);
        // The first size option stores 26, and the label on this screen is checked only after the
        // pause and resume below.
        assertEquals(26, SettingManager.getFontSize(app));
        controller.pause().resume();
        assertEquals("大", ((TextView) settings.findViewById(R.id.fontSize)).getText().toString());

        // images only on Wi-Fi, night mode
        boolean images = SettingManager.getImageMode(app);
        tap(settings, R.id.wifiPicSwitch);
        // The check compares against the inverse of the value read before the tap, so it holds
        // whichever mode is the default.
        assertEquals(!images, SettingManager.getImageMode(app));
        tap(settings, R.id.nightSwitch);
        // The preference is read with a default of false, so a missing key fails this check.
        assertTrue(PreferenceUtils.getBoolPreference("night", false, app));

        // feedback reaches the server
        tap(settings, R.id.feedbackLayout);
        FeedbackActivity feedback = openStarted(FeedbackActivity.class);
        ((EditText) feedback.findViewById(R.id.feedbackContent)).setText("字体再大一些");
        ((EditText) feedback.findViewById(R.id.feedbackQQ)).setText("12345");
        tap(feedback, R.id.feedbackOK);
        waitUntil("feedback sent", feedback::isFinishing);
        assertEquals("反馈成功", ShadowToast.getTextOfLatestToast());

        // version check by hand
        tap(settings, R.id.checkUpdate);
        // The answer arrives asynchronously, so the test polls until the latest alert dialog
        // exists and is showing, and dismisses it afterwards.
        waitUntil("the version answer", () -> ShadowAlertDialog.getLatestAlertDialog() != null
                && ShadowAlertDialog.getLatestAlertDialog().isShowing());
        assertEquals("目前已是最新版本", org.robolectric.Shadows.shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        ShadowAlertDialog.getLatestAlertDialog().dismiss();

        // clear the cache
        tap(settings, R.id.rl_clean_cache);
        // Clearing is awaited through the size label, which must read exactly 0B.
        waitUntil("cache cleared", () -> "0B".contentEquals(((TextView) settings.findViewById(R.id.cache_size)).getText()));

        // log out
        tap(settings, R.id.settingBtnExit);
        // isLogin is read with a default of true, so logout must store false rather than leave the
        // key unset.
        assertFalse(PreferenceUtils.getBoolPreference("isLogin", true, app));
        assertEquals("", PreferenceUtils.getStringPreference("my_user_id", "", app));
        assertTrue(settings.isFinishing());

        // share the app to WeChat
        ShareAppActivity share = Robolectric.buildActivity(ShareAppActivity.class).setup().get();
        // The shared list is measured before the tap, so entries recorded earlier don't affect the
        // count, and the newest entry must carry a URL naming the app's package.
        int before = OnekeyShare.getSharedList().size();
        tap(share, R.id.shareWechat);
        List<Platform.ShareParams> shared = OnekeyShare.getSharedList();
        assertEquals(before + 1, shared.size());
        assertTrue(shared.get(shared.size() - 1).getUrl().contains("pkgname=cn.gov.mivatra"));
    }
}
