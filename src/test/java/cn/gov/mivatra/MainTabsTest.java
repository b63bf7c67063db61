/*
 * Covers the main screen's bottom tabs, the double back press that exits, and the update prompt,
 * all driven by the test server. A tab fragment counts as current when it is added and not hidden.
 * While signed out, Find and Mine start the login screen and the Training tab stays shown; once
 * signed in they switch normally. Tapping Training again must send another news list request. The
 * update test changes the server's latest version, so it resets it in a finally block that every
 * later test depends on.
 */
package cn.gov.mivatra;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProviders;

import org.junit.Test;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.security.Permission;
import java.time.Duration;

import cn.gov.mivatra.daily.business.training.news.DefenseTrainFragment;
import cn.gov.mivatra.daily.business.welcome.vm.WelcomeViewModel;
import cn.gov.mivatra.online.ui.activity.DefenseLoginActivity;
import cn.gov.mivatra.online.ui.activity.MainActivity;
import cn.gov.mivatra.online.ui.fragment.DefenseFindFragment;
import cn.gov.mivatra.online.ui.fragment.DefenseMineFragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

public class MainTabsTest extends AppTestBase {

    /**
     * Returns the first fragment that is added and not hidden, or null when there is none; this
     * works as "the current tab" because only one tab fragment is visible at a time.
     */
    private static Fragment shown(MainActivity main) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f.isAdded() && !f.isHidden()) {
                return f;
            }
        }
        return null;
    }

    /**
     * Find and Mine ask for login while signed out and open their pages once signed in; tapping
     * Training again reloads its news.
     */
    @Test
    public void findAndMineNeedLoginTrainingReselects() {
        MainActivity main = openMain();
        waitUntil("the training tab", () -> shown(main) instanceof DefenseTrainFragment);

        // Signed out, each of these taps starts the login screen instead of switching tabs, so the
        // shown fragment is still Training afterwards.
        tapTab(main, "发现");
        waitForStart(DefenseLoginActivity.class);
        tapTab(main, "我的");
        waitForStart(DefenseLoginActivity.class);
        assertTrue(shown(main) instanceof DefenseTrainFragment);

        signInNewUser("tabs-user");
        tapTab(main, "我的");
        assertTrue(shown(main) instanceof DefenseMineFragment);
        waitUntil("the profile name", () -> findText(root(main), "tabs-user") != null);
        tapTab(main, "发现");
        assertTrue(shown(main) instanceof DefenseFindFragment);

        // The first tap makes Training current again; the count is taken after it, so only the
        // reselect's request can raise it.
        tapTab(main, "训练");
        int asked = newsRequests();
        tapTab(main, "训练");
        assertTrue(shown(main) instanceof DefenseTrainFragment);
        waitUntil("the news reloaded", () -> {
            // Each poll moves the main looper on by 100 ms, so a delayed reload gets a chance to
            // run.
            Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return newsRequests() > asked;
        });
    }

    /**
     * Counts the logged requests whose path ends in /contentList, which is the news list request.
     */
    private static int newsRequests() {
        return (int) server.requestLog().stream().filter(r -> r.endsWith("/contentList")).count();
    }

    /** The first back press warns, the second closes the app. */
    @Test
    public void backTwiceExits() {
        MainActivity main = openMain();
        main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        waitUntil("the exit hint", () -> "再按一次退出程序".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(main.isFinishing());

        // Swaps in a SecurityManager whose checkExit throws with the exit status, so System.exit
        // becomes a catchable exception; checkPermission is left empty so nothing else is refused.
        SecurityManager before = System.getSecurityManager();
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkExit(int status) {
                throw new SecurityException("exit " + status);
            }

            @Override
            public void checkPermission(Permission perm) {
            }
        });
        try {
            main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
            // Reaching this line means the second press never called System.exit.
            fail("the app did not exit");
        } catch (SecurityException e) {
            // The app must exit with status 0.
            assertEquals("exit 0", e.getMessage());
        } finally {
            // Put back in finally, so later tests never run with the throwing manager.
            System.setSecurityManager(before);
        }
        // The activity is finished before exit is called.
        assertTrue(main.isFinishing());
    }

    /** A newer version on the server brings the update dialog, whose button opens the download address. */
    @Test
    public void newerVersionPromptsUpdate() {
        try {
            // With the first setting no dialog may appear; with the second it must.
            server.setLatestVersion("2.0.5", 26, false);
            MainActivity same = openMain();
            WelcomeViewModel sameVm = ViewModelProviders.of(same).get(WelcomeViewModel.class);
            // Waiting for the view model's update answer first means the check has really
            // finished; without it, the null dialog check below would prove nothing.
            waitUntil("the update answer", () -> sameVm.mUpdateBean.getValue() != null);
            assertNull(ShadowAlertDialog.getLatestAlertDialog());

            server.setLatestVersion("2.1.0", 27, false);
            MainActivity main = openMain();
            waitUntil("the update dialog", () -> ShadowAlertDialog.getLatestAlertDialog() != null);
            AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
            show("update dialog", dialog.getWindow().getDecorView());
            assertNotNull(findText(dialog.getWindow().getDecorView(), "请更新版本"));
            dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            Intent view = waitForAction(Intent.ACTION_VIEW);
            // The download address is the server origin plus /files/mivatra-<version>.apk, here
            // for version 2.1.0.
            assertEquals(server.origin() + "/files/mivatra-2.1.0.apk", view.getDataString());
        } finally {
            // Reset in finally, so later tests that open the main screen get no update dialog.
            server.setLatestVersion("2.0.5", 26, false);
        }
    }
}
