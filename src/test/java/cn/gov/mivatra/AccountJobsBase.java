package cn.gov.mivatra;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.atomic.AtomicLong;

import cn.gov.mivatra.online.ui.activity.DefenseLoginActivity;
import cn.gov.mivatra.online.ui.activity.MainActivity;
import cn.gov.mivatra.utils.PreferenceUtils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

/** Steps shared by the account job tests (sign-up, login, passwords, phone, deletion, logout). */
public abstract class AccountJobsBase extends AppTestBase {

    private static final AtomicLong PHONES = new AtomicLong(System.nanoTime() % 100000000L);

    /** An 11-digit phone number no other test uses. */
    protected static String newPhone() {
        return String.format("145%08d", PHONES.incrementAndGet() % 100000000L);
    }

    protected static String pref(String key) {
        return PreferenceUtils.getStringPreference(key, "", RuntimeEnvironment.getApplication());
    }

    protected static boolean signedIn() {
        return PreferenceUtils.getBoolPreference("defenseUserLogined", false, RuntimeEnvironment.getApplication());
    }

    protected static void type(Activity a, int id, String text) {
        ((TextView) a.findViewById(id)).setText(text);
    }

    /** Taps a view, then lets the main thread run what the tap posted (click debouncing, dialogs). */
    protected static void click(Activity a, int id) {
        a.findViewById(id).performClick();
        Shadows.shadowOf(Looper.getMainLooper()).idle();
    }

    protected static void waitForToast(String text) {
        waitUntil("the toast \"" + text + "\" (last: " + ShadowToast.getTextOfLatestToast() + ")",
                () -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** The next started activity of this class (other starts before it are skipped). */
    protected static Intent started(Class<? extends Activity> type) {
        Intent[] found = new Intent[1];
        waitUntil(type.getSimpleName() + " to start", () -> {
            for (Intent i = nextStarted(); i != null; i = nextStarted()) {
                if (i.getComponent() != null && type.getName().equals(i.getComponent().getClassName())) {
                    found[0] = i;
                    return true;
                }
            }
            return false;
        });
        return found[0];
    }

    protected static <T extends Activity> T open(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** The main tabs, as the launcher opens them. */
    protected static MainActivity openMain() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitUntil("the training tab", () -> main.getSupportFragmentManager().getFragments().size() > 0);
        return main;
    }

    /** Taps a slot of the bottom tab bar (0 training, 1 show, 3 find, 4 mine). */
    protected static void tapTab(MainActivity main, int position) {
        ViewGroup tabs = (ViewGroup) ((ViewGroup) main.findViewById(R.id.bottomTabLayout)).getChildAt(0);
        tabs.getChildAt(position).performClick();
    }

    /** Signed out, Mine opens the login screen. */
    protected static DefenseLoginActivity loginFromMine() {
        MainActivity main = openMain();
        tapTab(main, 4);
        return open(DefenseLoginActivity.class, started(DefenseLoginActivity.class));
    }

    /** Logs in on the app's login screen with phone and password. */
    protected static void logIn(DefenseLoginActivity login, String phone, String password) {
        type(login, R.id.phoneNumET, phone);
        type(login, R.id.passwordET, password);
        click(login, R.id.userLoginBtn);
    }

    /** Signs in through the app's own login screen and checks the session is stored. */
    protected static void signInAs(String phone, String password, String identifier) {
        DefenseLoginActivity login = open(DefenseLoginActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                DefenseLoginActivity.class));
        logIn(login, phone, password);
        waitUntil("the login to finish", login::isFinishing);
        assertEquals(identifier, pref("defenseUserIdentifier"));
    }

    /** The server's answer to the app's login with these credentials ("登录成功" or the refusal). */
    protected static String loginAnswer(String phone, String password) {
        DefenseLoginActivity login = open(DefenseLoginActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                DefenseLoginActivity.class));
        ShadowToast.reset();
        logIn(login, phone, password);
        waitUntil("an answer to the login", () -> ShadowToast.getTextOfLatestToast() != null);
        String answer = ShadowToast.getTextOfLatestToast();
        assertNotNull(answer);
        return answer;
    }
}
