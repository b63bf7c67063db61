package cn.gov.mivatra;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;

import org.robolectric.RuntimeEnvironment;

import cn.gov.mivatra.app.MyApplication;
import cn.gov.mivatra.daily.ui.activity.base.BaseActivity;
import cn.gov.mivatra.daily.business.welcome.WelcomeActivity;
import cn.gov.mivatra.online.ui.activity.MainActivity;
import cn.gov.mivatra.utils.PreferenceUtils;
import cn.gov.mivatra.widget.CustomAlertDialog;
import cn.gov.mivatra.widget.CustomSkipDialog;
import cn.jpush.android.api.JPushInterface;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

public class AppStartTest extends AppTestBase {

    /** The host creates the app and starts the launcher: consent (the bundled agreement) first, then the main tabs. */
    @Test
    public void firstStartAsksConsentThenOpensMain() {
        assertTrue(RuntimeEnvironment.getApplication() instanceof MyApplication);
        ActivityController<WelcomeActivity> welcome = Robolectric.buildActivity(WelcomeActivity.class).setup();
        // setup() has already run the welcome screen to resumed, so the dialog is up without
        // idling the looper.
        Dialog consent = ShadowDialog.getLatestDialog();
        assertTrue(consent instanceof CustomAlertDialog);
        show("WelcomeActivity", consent.getWindow().getDecorView());
        WebView agreement = viewsOfType(consent.getWindow().getDecorView(), WebView.class).get(0);
        assertEquals("file:///android_asset/useragreement/useragreement.html", Shadows.shadowOf(agreement).getLastLoadedUrl());
        assertTrue(asset("useragreement/useragreement.html").contains("“我的-用户信息-编辑-账号安全”")); // where the app has account deletion
        // An empty registration id before any choice shows push has not been started yet.
        assertEquals("", JPushInterface.getRegistrationID(welcome.get()));

        clickText(consent, "同意并继续");
        assertTrue(PreferenceUtils.getBoolPreference("is_confirm_agreement", welcome.get()));
        assertFalse(JPushInterface.getRegistrationID(welcome.get()).isEmpty());
        show("WelcomeActivity", root(welcome.get()));

        // nextStarted() removes each intent it returns, so the lambda keeps the one it found in
        // this one-element array for the checks below.
        Intent[] next = new Intent[1];
        waitUntil("the splash to end", () -> (next[0] = nextStarted()) != null);
        assertEquals(MainActivity.class.getName(), next[0].getComponent().getClassName());
        // The main screen is built from the intent the splash sent, as the system would start it.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next[0]).setup().get();
        waitUntil("the training tab", () -> main.getSupportFragmentManager().getFragments().size() > 0);
        show("MainActivity", root(main));
        assertNotNull(main.findViewById(R.id.bottomTabLayout));
    }

    /** Declining still browses: nothing is stored, push stays off, and the next start asks again. */
    @Test
    public void declineBrowsesWithoutPushAndAsksAgain() {
        ActivityController<WelcomeActivity> welcome = Robolectric.buildActivity(WelcomeActivity.class).setup();
        clickText(ShadowDialog.getLatestDialog(), "不同意，仅浏览");
        assertFalse(PreferenceUtils.getBoolPreference("is_confirm_agreement", welcome.get()));
        // Declining must not start push either, so the id stays empty.
        assertEquals("", JPushInterface.getRegistrationID(welcome.get()));
        Intent[] next = new Intent[1];
        waitUntil("the splash to end", () -> (next[0] = nextStarted()) != null);
        assertEquals(MainActivity.class.getName(), next[0].getComponent().getClassName());

        // A second welcome screen; since no consent was stored, it must show the consent dialog
        // again.
        Robolectric.buildActivity(WelcomeActivity.class).setup();
        assertTrue(ShadowDialog.getLatestDialog() instanceof CustomAlertDialog);
    }

    /** After consent, a start goes straight to the splash: skin type 1 turns the screen grey, the image shows with skip. */
    @Test
    public void secondStartSkipsConsentGreySkinAndImageSplash() {
        // The server is static and shared by every test class, so skin type 1 is set back to 0 in
        // finally even when an assertion fails.
        server.setSkinType(1);
        try {
            PreferenceUtils.saveBoolPreference("is_confirm_agreement", true, RuntimeEnvironment.getApplication());
            ActivityController<WelcomeActivity> controller = Robolectric.buildActivity(WelcomeActivity.class).setup();
            WelcomeActivity welcome = controller.get();
            // With consent stored, no dialog may appear at all.
            assertEquals(null, ShadowDialog.getLatestDialog());
            View decor = root(welcome);
            // The grey skin shows as a hardware layer on the decor view, which appears only after
            // the skin answer arrives.
            waitUntil("grey mode", () -> decor.getLayerType() == View.LAYER_TYPE_HARDWARE);
            // The video view going away marks that the image splash was chosen.
            waitUntil("the splash image", () -> welcome.findViewById(R.id.welcomeVideo).getVisibility() == View.GONE);
            assertEquals(View.VISIBLE, welcome.findViewById(R.id.welcomePic).getVisibility());
            assertEquals(View.VISIBLE, welcome.findViewById(R.id.tv_skip).getVisibility());

            clickText(welcome, "跳过");
            assertEquals(MainActivity.class.getName(), nextStarted().getComponent().getClassName());
            assertTrue(welcome.isFinishing());
            // Without destroying the finished screen its countdown would keep running into later
            // tests.
            controller.pause().stop().destroy(); // as the system does with a finished screen: the countdown stops
        } finally {
            server.setSkinType(0);
        }
    }

    /** A video splash plays without countdown and offers a skip dialog that leads to the main tabs. */
    @Test
    public void videoSplashOffersSkipDialog() {
        // Splash type 1 with only a video path; finally restores the image splash the other tests
        // expect.
        server.setSplash(1, "", "/media/splash.mp4");
        try {
            PreferenceUtils.saveBoolPreference("is_confirm_agreement", true, RuntimeEnvironment.getApplication());
            WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
            waitUntil("the skip dialog", () -> ShadowDialog.getLatestDialog() instanceof CustomSkipDialog);
            assertEquals(View.VISIBLE, welcome.findViewById(R.id.welcomeVideo).getVisibility());
            // In video mode the on-screen skip text stays hidden and skipping goes through the
            // dialog instead.
            assertEquals(View.GONE, welcome.findViewById(R.id.tv_skip).getVisibility());

            // The whole dialog content is the skip button.
            ((View) findText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "跳过").getParent()).performClick();
            assertEquals(MainActivity.class.getName(), nextStarted().getComponent().getClassName());
        } finally {
            server.setSplash(0, "/img/splash.png", "");
        }
    }

    /** Grey mode is a static switch in BaseActivity; later tests start without it. */
    @After
    public void leaveGreyModeOff() throws Exception {
        // The field is static, so the reflective set uses a null target.
        java.lang.reflect.Field f = BaseActivity.class.getDeclaredField("isBlack");
        f.setAccessible(true);
        f.set(null, false);
    }
}
