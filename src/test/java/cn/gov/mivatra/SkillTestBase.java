package cn.gov.mivatra;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.VideoView;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowVideoView;

import cn.gov.mivatra.online.ui.activity.DefenseLoginActivity;
import cn.gov.mivatra.online.ui.activity.MainActivity;
import cn.gov.mivatra.online.ui.activity.MissionActivity;
import cn.gov.mivatra.online.ui.activity.TrainingActivity;
import cn.gov.mivatra.online.ui.fragment.train.SkillFragment;
import cn.gov.mivatra.service.DownloadService;
import cn.gov.mivatra.utils.PreferenceUtils;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * Steps shared by the skill-training job tests: the Training tab's skill page, tapping rows by
 * their text, following started screens and signing in through the app's login screen.
 */
public abstract class SkillTestBase extends AppTestBase {

    /** The tab host opened by openSkillPage. */
    protected static ActivityController<MainActivity> mainScreen;

    /** Opens the app's tab host and selects the "技能训练" column of the Training tab. */
    protected static MainActivity openSkillPage() {
        mainScreen = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = mainScreen.get();
        waitUntil("the training tab", () -> fragment(main.getSupportFragmentManager(), SkillFragment.class) != null);
        tap(main, "技能训练");
        return main;
    }

    protected static SkillFragment skillFragment(MainActivity main) {
        return fragment(main.getSupportFragmentManager(), SkillFragment.class);
    }

    /** Waits until a text shows on the screen, scrolling its lists down as a user would. */
    protected static View see(Activity activity, String text) {
        View root = activity.getWindow().getDecorView();
        View[] found = new View[1];
        waitUntil("\"" + text + "\" on " + activity.getClass().getSimpleName(), () -> {
            found[0] = findShown(root, text);
            if (found[0] == null) {
                scrollLists(root);
            }
            return found[0] != null;
        });
        return found[0];
    }

    private static View findShown(View v, String text) {
        if (!v.isShown()) {
            return null;
        }
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) {
            return v;
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                View found = findShown(g.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Taps the row (or button) that shows the text. */
    protected static void tap(Activity activity, String text) {
        View v = see(activity, text);
        while (!v.isClickable() && v.getParent() instanceof View) {
            if (v.getParent() instanceof AdapterView) {
                AdapterView<?> list = (AdapterView<?>) v.getParent();
                int position = list.getPositionForView(v);
                list.performItemClick(v, position, list.getItemIdAtPosition(position));
                return;
            }
            v = (View) v.getParent();
        }
        v.performClick();
    }

    private static void scrollLists(View v) {
        if (v.getVisibility() != View.VISIBLE) {
            return;
        }
        if (v instanceof AbsListView && v.canScrollVertically(1)) {
            ((AbsListView) v).scrollListBy(Math.max(1, v.getHeight() / 2));
        } else if ((v instanceof RecyclerView || v instanceof ScrollView) && v.canScrollVertically(1)) {
            v.scrollBy(0, Math.max(1, v.getHeight() / 2));
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                scrollLists(g.getChildAt(i));
            }
        }
    }

    protected static boolean shows(Activity activity, String text) {
        return findShown(activity.getWindow().getDecorView(), text) != null;
    }

    /** Asks the server stand-in directly (a form POST), to check what it stored. */
    protected static JsonObject askServer(String path, String... keyValues) {
        try {
            StringBuilder body = new StringBuilder();
            for (int i = 0; i < keyValues.length; i += 2) {
                body.append(i == 0 ? "" : "&").append(keyValues[i]).append('=')
                        .append(URLEncoder.encode(keyValues[i + 1], "UTF-8"));
            }
            HttpURLConnection c = (HttpURLConnection) new URL(server.origin() + path).openConnection();
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            try (OutputStream out = c.getOutputStream()) {
                out.write(body.toString().getBytes(StandardCharsets.UTF_8));
            }
            try (InputStreamReader in = new InputStreamReader(c.getInputStream(), StandardCharsets.UTF_8)) {
                return JsonParser.parseReader(in).getAsJsonObject();
            }
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }

    /** The next screen started, which must be of the given class; it is created and shown. */
    protected static <T extends Activity> ActivityController<T> follow(Class<T> screen) {
        Intent[] next = new Intent[1];
        waitUntil(screen.getSimpleName() + " to start", () -> (next[0] = nextStarted()) != null);
        assertEquals(next[0].toString(), screen.getName(), String.valueOf(next[0].getComponent() == null ? null : next[0].getComponent().getClassName()));
        return Robolectric.buildActivity(screen, next[0]).setup();
    }

    /**
     * Lets the system bind screens to the app's own download service, as Android would; the user
     * has allowed the app to write the videos to storage.
     */
    protected static void provideDownloadService() {
        Application app = RuntimeEnvironment.getApplication();
        Shadows.shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        DownloadService service = Robolectric.buildService(DownloadService.class).create().get();
        Shadows.shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, DownloadService.class),
                service.onBind(new Intent(app, DownloadService.class)));
    }

    /**
     * On a signed-in mission screen, once one of its actions shows: starts training, accepts the
     * download, and plays each action's video to its end. Returns the training screen once its
     * finish overlay shows.
     */
    protected static TrainingActivity train(MissionActivity mission, String missionId, String anAction) {
        see(mission, anAction);
        tap(mission, "开始训练");
        clickText(ShadowDialog.getLatestDialog(), "继续");
        TrainingActivity training = follow(TrainingActivity.class).get();
        ShadowVideoView player = Shadows.shadowOf((VideoView) training.findViewById(R.id.vv_video));
        int count = training.getIntent().getParcelableArrayListExtra(TrainingActivity.LIST).size();
        for (int i = 1; i <= count; i++) {
            assertTrue(player.getVideoURIString().endsWith(missionId + "/" + (i - 1) + ".t"));
            player.getOnPreparedListener().onPrepared(null);
            player.getOnCompletionListener().onCompletion(null);
        }
        waitUntil("the finish screen", () -> training.findViewById(R.id.rl_over).getVisibility() == View.VISIBLE);
        return training;
    }

    /** A new account on the server; its phone number is unique for the JVM. */
    protected static String newPhone(int seq) {
        return String.format("177%08d", (System.nanoTime() / 1000 + seq) % 100000000L);
    }

    /** Signs in on the login screen the app has just opened, as the user would. */
    protected static void signInOnOpenedLogin(String phone, String password) {
        ActivityController<DefenseLoginActivity> login = follow(DefenseLoginActivity.class);
        DefenseLoginActivity a = login.get();
        ((EditText) a.findViewById(R.id.phoneNumET)).setText(phone);
        ((EditText) a.findViewById(R.id.passwordET)).setText(password);
        a.findViewById(R.id.userLoginBtn).performClick();
        waitUntil("the login (last toast: " + ShadowToast.getTextOfLatestToast() + ")",
                () -> PreferenceUtils.getBoolPreference("defenseUserLogined", false, a));
        assertFalse(PreferenceUtils.getStringPreference("defenseUserIdentifier", "", a).isEmpty());
        assertTrue(a.isFinishing());
        login.pause().stop().destroy();
    }

    @SuppressWarnings("unchecked")
    protected static <T extends Fragment> T fragment(FragmentManager fm, Class<T> type) {
        for (Fragment f : fm.getFragments()) {
            if (type.isInstance(f)) {
                return (T) f;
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
}
