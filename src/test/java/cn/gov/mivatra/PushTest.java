/*
 * Drives the push flow through the app's JPush receiver and main screen under Robolectric. The
 * first test registers the receiver with the SDK's registration id, waits for it to reach
 * preferences, then passes in an opened-notification message whose extras carry an item id, and
 * follows the article screen that starts and its back arrow. The second test turns notifications
 * off on the shadow NotificationManager and checks that the main screen's prompt leads to the app
 * notification settings. It then builds a second main screen to check that the prompt does not
 * appear again.
 */
package cn.gov.mivatra;

import android.app.Application;
import android.app.Dialog;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.provider.Settings;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;

import cn.gov.mivatra.daily.business.training.news.ArticleDetailActivity;
import cn.gov.mivatra.online.ui.activity.MainActivity;
import cn.gov.mivatra.receiver.MyJpushReceiver;
import cn.gov.mivatra.utils.PreferenceUtils;
import cn.gov.mivatra.widget.PushDialog;
import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.NotificationMessage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

public class PushTest extends AppTestBase {

    /** A notification handed to the app's receiver opens its article; back goes to the main tabs; the id is stored. */
    @Test
    public void openedNotificationOpensArticleAndBackGoesToMain() {
        Application app = RuntimeEnvironment.getApplication();
        JPushInterface.init(app);
        MyJpushReceiver receiver = new MyJpushReceiver();
        // onRegister is given the id the SDK itself reports, so the equality check below compares
        // the stored preference with that same source.
        receiver.onRegister(app, JPushInterface.getRegistrationID(app));
        // The test waits for a non-empty stored value before comparing; "" is the default passed
        // for a missing key, so the condition stays false until something is saved.
        waitUntil("the registration id", () -> !PreferenceUtils.getStringPreference("regId", "", app).isEmpty());
        assertEquals(JPushInterface.getRegistrationID(app), PreferenceUtils.getStringPreference("regId", "", app));

        NotificationMessage message = new NotificationMessage();
        message.notificationTitle = "校园军训的新变化";
        // The extras are a JSON string whose payload.itemId (20012 here) selects the article, and
        // the title set above is what the opened screen must later show.
        message.notificationExtras = "{\"payload\":{\"itemId\":\"20012\"}}";
        receiver.onNotifyMessageOpened(app, message);
        Intent open = waitForStart(ArticleDetailActivity.class);
        // isPush marks the start as coming from a notification, and the back-arrow check below
        // depends on it.
        assertTrue(open.getBooleanExtra("isPush", false));
        ArticleDetailActivity article = openScreen(ArticleDetailActivity.class, open);
        waitUntil("the article", () -> "校园军训的新变化".equals(
                ((android.widget.TextView) article.findViewById(R.id.articleDetailTitle)).getText().toString()));

        article.findViewById(R.id.detailBackImg).performClick(); // the screen's back arrow
        assertTrue(article.isFinishing());
        // An article opened from a push is expected to start MainActivity when it finishes, rather
        // than simply closing; nextStarted gives the next recorded start.
        assertEquals(MainActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    /** With notifications off, the main screen prompts once and leads to the notification settings. */
    @Test
    public void notificationsOffPromptsOnceAndOpensSettings() {
        Application app = RuntimeEnvironment.getApplication();
        Shadows.shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).setNotificationsEnabled(false);
        MainActivity main = openMain();
        Dialog prompt = ShadowDialog.getLatestDialog();
        assertTrue(prompt instanceof PushDialog && prompt.isShowing());
        prompt.findViewById(R.id.tx_confirm).performClick();
        assertFalse(prompt.isShowing());
        // Confirming must both dismiss the prompt and start the system's per-app notification
        // settings from the main screen.
        Intent settings = Shadows.shadowOf(main).getNextStartedActivity();
        assertEquals(Settings.ACTION_APP_NOTIFICATION_SETTINGS, settings.getAction());

        // Clearing the recorded dialogs is needed so the null check below sees only dialogs from
        // the second main screen, not the prompt already shown.
        ShadowDialog.reset();
        Robolectric.buildActivity(MainActivity.class).setup();
        // Notifications are still disabled here, so no dialog means the prompt is shown once
        // rather than raised on each launch.
        assertNull(ShadowDialog.getLatestDialog());
    }
}
