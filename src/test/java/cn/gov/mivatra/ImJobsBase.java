package cn.gov.mivatra;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicLong;

import cn.gov.mivatra.online.ui.activity.DefenseLoginActivity;
import cn.gov.mivatra.online.ui.activity.MainActivity;
import cn.gov.mivatra.utils.PreferenceUtils;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;

/**
 * Helpers for the messages, chat, groups and Find-tab job tests: users with unique phones, the
 * app's own login screen, the bottom tabs of MainActivity, and requests made as another user.
 */
public abstract class ImJobsBase extends AppTestBase {

    private static final AtomicLong PHONES = new AtomicLong(System.nanoTime() % 100000000L);

    protected static final String PASSWORD = "pw123456";

    /** A fresh 11-digit phone number. */
    protected static String newPhone() {
        return "198" + String.format("%08d", PHONES.incrementAndGet() % 100000000L);
    }

    /** Logs in through DefenseLoginActivity as a new user; returns the user's identifier. */
    protected static String loginNewUser(String name) {
        String phone = newPhone();
        String identifier = server.createUser(phone, PASSWORD, name);
        DefenseLoginActivity login = Robolectric.buildActivity(DefenseLoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.phoneNumET)).setText(phone);
        ((EditText) login.findViewById(R.id.passwordET)).setText(PASSWORD);
        login.findViewById(R.id.userLoginBtn).performClick();
        waitUntil("the login", login::isFinishing);
        waitUntil("the stored profile", () -> identifier.equals(
                PreferenceUtils.getStringPreference("defenseUserIdentifier", "", RuntimeEnvironment.getApplication())));
        return identifier;
    }

    /** The tab host as the launcher chain opens it (the notification prompt already answered). */
    protected static MainActivity startMain() {
        return startMainController().get();
    }

    protected static org.robolectric.android.controller.ActivityController<MainActivity> startMainController() {
        PreferenceUtils.saveBoolPreference("is_push_first", true, RuntimeEnvironment.getApplication());
        return Robolectric.buildActivity(MainActivity.class).setup();
    }

    /** Taps the bottom tab with this title ("发现", "我的"). */
    protected static void tapTab(MainActivity main, String title) {
        click(findText(main.findViewById(R.id.bottomTabLayout), title));
    }

    /** Clicks the view or the nearest parent that listens for clicks. */
    protected static void click(View v) {
        assertNotNull(v);
        while (v != null && !v.hasOnClickListeners() && !v.isClickable()) {
            v = v.getParent() instanceof View ? (View) v.getParent() : null;
        }
        if (v == null) {
            fail("nothing clickable there");
        }
        v.performClick();
    }

    /** The added fragment of this class, looked for in every fragment manager below this one. */
    protected static <T extends Fragment> T fragment(FragmentManager fm, Class<T> type) {
        for (Fragment f : fm.getFragments()) {
            if (type.isInstance(f)) {
                return type.cast(f);
            }
            if (f.isAdded()) {
                T inner = fragment(f.getChildFragmentManager(), type);
                if (inner != null) {
                    return inner;
                }
            }
        }
        return null;
    }

    protected static boolean shows(View root, String text) {
        return root != null && visibleTexts(root).stream().anyMatch(t -> t.contains(text));
    }

    /** Waits for the app to start this screen, then builds and shows it. */
    protected static <T extends Activity> T startNext(Class<T> type) {
        Intent[] found = new Intent[1];
        waitUntil("start of " + type.getSimpleName(), () -> {
            Intent i;
            while ((i = nextStarted()) != null) {
                if (i.getComponent() != null && type.getName().equals(i.getComponent().getClassName())) {
                    found[0] = i;
                    return true;
                }
            }
            return false;
        });
        return Robolectric.buildActivity(type, found[0]).setup().get();
    }

    /** A request to the server stand-in as another user would send it; returns the answer text. */
    protected static String call(String path, String... keyValues) {
        try {
            StringBuilder q = new StringBuilder();
            for (int i = 0; i + 1 < keyValues.length; i += 2) {
                q.append(q.length() == 0 ? "" : "&").append(keyValues[i]).append('=')
                        .append(URLEncoder.encode(keyValues[i + 1], "UTF-8"));
            }
            HttpURLConnection c = (HttpURLConnection) new URL(server.origin() + path + "?" + q).openConnection();
            try (InputStream in = c.getInputStream()) {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                byte[] buf = new byte[4096];
                int n;
                while ((n = in.read(buf)) > 0) {
                    out.write(buf, 0, n);
                }
                return new String(out.toByteArray(), StandardCharsets.UTF_8);
            }
        } catch (Exception e) {
            throw new AssertionError("request " + path + " failed", e);
        }
    }

    /** All views of a type in a tree, in order. */
    protected static <T extends View> java.util.List<T> views(View root, Class<T> type) {
        java.util.List<T> out = new java.util.ArrayList<>();
        if (type.isInstance(root)) {
            out.add(type.cast(root));
        }
        if (root instanceof android.view.ViewGroup) {
            android.view.ViewGroup g = (android.view.ViewGroup) root;
            for (int i = 0; i < g.getChildCount(); i++) {
                out.addAll(views(g.getChildAt(i), type));
            }
        }
        return out;
    }
}
