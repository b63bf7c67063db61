package cn.gov.mivatra.legacy;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import org.robolectric.Robolectric;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

import cn.gov.mivatra.AppTestBase;
import cn.gov.mivatra.R;
import cn.gov.mivatra.daily.ui.activity.HomeActivity;
import cn.gov.mivatra.daily.ui.fragment.NewsFragment;

import static org.junit.Assert.assertNotNull;

/** Helpers for the older news reader's screens (daily/ui). */
public abstract class LegacyTestBase extends AppTestBase {

    /** Players of earlier tests' screens, never paused, would still count as playing. */
    @org.junit.Before
    public void releaseVideos() {
        cn.gov.mivatra.widget.jcplayer.JCVideoPlayer.releaseAllVideos();
    }

    /** Waits for the first column's news rows on the home tab, laid out. */
    protected static RecyclerView homeNews(HomeActivity home) {
        NewsFragment[] news = new NewsFragment[1];
        waitUntil("news fragment", () -> (news[0] = find(home, NewsFragment.class)) != null && news[0].getView() != null);
        RecyclerView list = news[0].getView().findViewById(R.id.recycleView);
        waitUntil("news rows", () -> list.getAdapter().getItemCount() > 3);
        layOut(list);
        return list;
    }

    protected static HomeActivity startHome() {
        return Robolectric.buildActivity(HomeActivity.class).setup().get();
    }

    @SuppressWarnings("unchecked")
    protected static <T extends Fragment> T find(androidx.fragment.app.FragmentActivity a, Class<T> type) {
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) return (T) f;
            if (f.isAdded()) {
                for (Fragment c : f.getChildFragmentManager().getFragments()) {
                    if (type.isInstance(c)) return (T) c;
                }
            }
        }
        return null;
    }

    protected static void layOut(View v) {
        v.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        v.layout(0, 0, 1080, 4000);
    }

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

    /** The activity a click asked for, started as Android would start it. */
    protected static <T extends Activity> T startNext(Class<T> type) {
        Intent open = nextStarted();
        assertNotNull("nothing started", open);
        org.junit.Assert.assertEquals(type.getName(), open.getComponent().getClassName());
        return Robolectric.buildActivity(type, open).setup().get();
    }

    /** Asks the server stand-in directly (form post), to check what it stored. */
    protected static String askServer(String path, String... keyValues) {
        try {
            StringBuilder body = new StringBuilder();
            for (int k = 0; k + 1 < keyValues.length; k += 2) {
                if (body.length() > 0) body.append('&');
                body.append(URLEncoder.encode(keyValues[k], "UTF-8")).append('=').append(URLEncoder.encode(keyValues[k + 1], "UTF-8"));
            }
            HttpURLConnection c = (HttpURLConnection) new URL(server.origin() + path).openConnection();
            c.setRequestMethod("POST");
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            try (OutputStream out = c.getOutputStream()) {
                out.write(body.toString().getBytes(StandardCharsets.UTF_8));
            }
            try (InputStream in = c.getInputStream()) {
                ByteArrayOutputStream b = new ByteArrayOutputStream();
                in.transferTo(b);
                return b.toString(StandardCharsets.UTF_8);
            }
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    private static int phones;

    /** A phone number no other test uses. */
    protected static String newPhone() {
        return "137" + String.format("%08d", (System.nanoTime() / 1000 + ++phones) % 100000000L);
    }

    /** Creates an account on the server and logs in with it on the legacy login screen. */
    protected static String logIn(String name) {
        String phone = newPhone();
        server.createUser(phone, "pass1234", name);
        cn.gov.mivatra.daily.ui.activity.LoginActivity login =
                Robolectric.buildActivity(cn.gov.mivatra.daily.ui.activity.LoginActivity.class).setup().get();
        ((android.widget.EditText) login.findViewById(R.id.et_phoneNumber)).setText(phone);
        ((android.widget.EditText) login.findViewById(R.id.et_password)).setText("pass1234");
        login.findViewById(R.id.btn_login).performClick();
        waitUntil("login", login::isFinishing);
        return phone;
    }

    /** A tap as a person makes it: after the screen has settled (ButterKnife drops taps until its posted re-enable runs). */
    protected static void tap(Activity a, int id) {
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
        a.findViewById(id).performClick();
    }
}
