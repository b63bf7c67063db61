package cn.gov.mivatra;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import cn.gov.mivatra.online.ui.activity.DefenseLoginActivity;
import cn.gov.mivatra.online.ui.activity.MainActivity;
import cn.gov.mivatra.utils.FileCache;
import cn.gov.mivatra.utils.PreferenceUtils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** Helpers shared by the news / article / theory / search / collect / push job tests. */
public abstract class ContentTestBase extends AppTestBase {

    private static final AtomicInteger PHONES = new AtomicInteger();

    /** A phone number no other test uses (prefix 13712 is kept for these tests). */
    protected static String uniquePhone() {
        return "13712" + String.format("%06d", (System.nanoTime() / 1000 % 9000) * 100 + PHONES.incrementAndGet() % 100);
    }

    /** The app's start screen after the splash: the main tabs, Training tab first. */
    protected static MainActivity startMain() {
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /** Finds a fragment of the class anywhere under the activity's fragments. */
    protected static <T extends Fragment> T findFragment(FragmentActivity a, Class<T> cls) {
        return findFragment(a.getSupportFragmentManager(), cls);
    }

    private static <T extends Fragment> T findFragment(FragmentManager fm, Class<T> cls) {
        for (Fragment f : fm.getFragments()) {
            if (cls.isInstance(f)) {
                return cls.cast(f);
            }
            if (f.isAdded()) {
                T found = findFragment(f.getChildFragmentManager(), cls);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Starts the activity the intent names (as the system would) and returns it. */
    @SuppressWarnings("unchecked")
    protected static <T extends Activity> T launch(Intent intent, Class<T> expected) {
        assertNotNull("nothing was started", intent);
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(expected, intent).setup().get();
    }

    /** The next started activity, waiting for it. */
    protected static Intent awaitStarted(String what) {
        Intent[] next = new Intent[1];
        waitUntil(what, () -> (next[0] = nextStarted()) != null);
        return next[0];
    }

    /** Creates a user on the stand-in and signs in through the app's own login screen. */
    protected static String signIn(String name) {
        String phone = uniquePhone();
        server.createUser(phone, "123456", name);
        DefenseLoginActivity login = Robolectric.buildActivity(DefenseLoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.phoneNumET)).setText(phone);
        ((EditText) login.findViewById(R.id.passwordET)).setText("123456");
        login.findViewById(R.id.userLoginBtn).performClick();
        waitUntil("the login", () -> PreferenceUtils.getBoolPreference("defenseUserLogined", false, RuntimeEnvironment.getApplication()));
        nextStarted(); // a new profile may be sent on to PhotoAndNameActivity
        return PreferenceUtils.getStringPreference("defenseUserIdentifier", "", RuntimeEnvironment.getApplication());
    }

    protected static String lastToast() {
        CharSequence t = ShadowToast.getTextOfLatestToast();
        return t == null ? null : t.toString();
    }

    protected static void waitToast(String text) {
        try {
            waitUntil("the toast \"" + text + "\"", () -> text.equals(lastToast()));
        } catch (AssertionError e) {
            List<String> log = server.requestLog();
            throw new AssertionError(e.getMessage() + "; last toast: " + lastToast() + "; requests: "
                    + log.subList(Math.max(0, log.size() - 6), log.size()));
        }
    }

    /** The JSON the app cached under FileCache's dir/name. */
    protected static JsonObject cachedJson(String dir, String name) {
        File f = new File(FileCache.getFileUrl(dir, name));
        assertTrue("no cache file " + f, f.isFile());
        try {
            return JsonParser.parseString(new String(Files.readAllBytes(f.toPath()), StandardCharsets.UTF_8)).getAsJsonObject();
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }

    /** Lays a list out tall enough that all its rows exist. */
    protected static void layOut(View list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(30000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 30000);
    }

    /** Clicks the row of the list that shows the text. */
    protected static void clickRow(ViewGroup list, String text) {
        View v = findText(list, text);
        assertNotNull("no row \"" + text + "\"", v);
        while (v.getParent() != list) {
            v = (View) v.getParent();
        }
        v.performClick();
    }

    protected static View root(Activity a) {
        return a.getWindow().getDecorView();
    }
}
