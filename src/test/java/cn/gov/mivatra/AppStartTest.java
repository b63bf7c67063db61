package cn.gov.mivatra;

import android.app.Dialog;
import android.content.Intent;

import org.robolectric.RuntimeEnvironment;

import cn.gov.mivatra.app.MyApplication;
import cn.gov.mivatra.daily.business.welcome.WelcomeActivity;
import cn.gov.mivatra.online.ui.activity.MainActivity;
import cn.gov.mivatra.utils.PreferenceUtils;
import cn.gov.mivatra.widget.CustomAlertDialog;
import cn.jpush.android.api.JPushInterface;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

public class AppStartTest extends AppTestBase {

    /** The host creates the app and starts the launcher: consent first, then the main tabs. */
    @Test
    public void firstStartAsksConsentThenOpensMain() {
        assertTrue(RuntimeEnvironment.getApplication() instanceof MyApplication);
        ActivityController<WelcomeActivity> welcome = Robolectric.buildActivity(WelcomeActivity.class).setup();
        Dialog consent = ShadowDialog.getLatestDialog();
        assertTrue(consent instanceof CustomAlertDialog);
        show("WelcomeActivity", consent.getWindow().getDecorView());
        assertEquals("", JPushInterface.getRegistrationID(welcome.get()));

        clickText(consent, "同意并继续");
        assertTrue(PreferenceUtils.getBoolPreference("is_confirm_agreement", welcome.get()));
        assertFalse(JPushInterface.getRegistrationID(welcome.get()).isEmpty());
        show("WelcomeActivity", welcome.get().getWindow().getDecorView());

        Intent[] next = new Intent[1];
        waitUntil("the splash to end", () -> (next[0] = nextStarted()) != null);
        assertEquals(MainActivity.class.getName(), next[0].getComponent().getClassName());
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next[0]).setup().get();
        waitUntil("the training tab", () -> main.getSupportFragmentManager().getFragments().size() > 0);
        show("MainActivity", main.getWindow().getDecorView());
        assertNotNull(main.findViewById(R.id.bottomTabLayout));
    }
}
