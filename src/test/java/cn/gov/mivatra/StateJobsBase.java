package cn.gov.mivatra;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.concurrent.atomic.AtomicInteger;

import cn.gov.mivatra.online.bean.DefenseUserBean;
import cn.gov.mivatra.online.model.impl.DefenseLoginModelImpl;
import cn.gov.mivatra.online.ui.activity.MainActivity;
import cn.gov.mivatra.utils.PreferenceUtils;
import cn.gov.mivatra.utils.UserUtils;

import static org.junit.Assert.fail;

/**
 * Helpers shared by the tests of the social jobs (states, Show tab, articles, activities, profiles).
 * A tall screen, so the lists lay out (and the tests can reach) more than their first rows.
 */
@org.robolectric.annotation.Config(qualifiers = "w411dp-h2400dp")
public abstract class StateJobsBase extends AppTestBase {

    private static final AtomicInteger PHONES = new AtomicInteger();

    /** A phone number no other test uses. */
    protected static String newPhone() {
        return "166" + String.format("%08d", (System.nanoTime() / 1000 + PHONES.incrementAndGet()) % 100000000L);
    }

    /** A fresh account on the stand-in (not logged in); returns its identifier. */
    protected static String newUser(String name) {
        return server.createUser(newPhone(), "pw123456", name);
    }

    /** A fresh account on the stand-in, logged in through the app's own login model; returns its identifier. */
    protected static String loginNewUser(String name) {
        String phone = newPhone();
        server.createUser(phone, "pw123456", name);
        return loginAs(phone);
    }

    /** Logs this account in through the app's own login model, as the login screen does. */
    protected static String loginAs(String phone) {
        Application app = RuntimeEnvironment.getApplication();
        HashMap<String, String> params = new HashMap<>();
        params.put("username", phone);
        params.put("password", "pw123456");
        final DefenseUserBean[] user = new DefenseUserBean[1];
        new DefenseLoginModelImpl().login(params, new DefenseLoginModelImpl.LoginReCallListener() {
            @Override
            public void loginSuccess(DefenseUserBean bean) {
                user[0] = bean;
            }

            @Override
            public void loginFailure(String message) {
                fail(message);
            }
        });
        waitUntil("the login answer", () -> user[0] != null);
        UserUtils.loginSuccessNextMethod(app, user[0]);
        return PreferenceUtils.getStringPreference("defenseUserIdentifier", "", app);
    }

    /** The app's tab host, as the launcher chain opens it. */
    protected static MainActivity startMain() {
        PreferenceUtils.saveBoolPreference("is_push_first", true, RuntimeEnvironment.getApplication());
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /** Waits for the next started screen of this class and opens it as the system would. */
    @SuppressWarnings("unchecked")
    protected static <T extends Activity> T open(Class<T> cls) {
        Intent intent = waitForStart(cls);
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    protected static Intent waitForStart(Class<?> cls) {
        Intent[] found = new Intent[1];
        settle("start of " + cls.getSimpleName(), () -> {
            Intent i;
            while ((i = nextStarted()) != null) {
                if (i.getComponent() != null && cls.getName().equals(i.getComponent().getClassName())) {
                    found[0] = i;
                    return true;
                }
            }
            return false;
        });
        return found[0];
    }

    /** Like waitUntil, but lets the fake clock move on too (animations, delayed tasks). */
    protected static void settle(String what, java.util.function.BooleanSupplier condition) {
        waitUntil(what, () -> {
            org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50));
            return condition.getAsBoolean();
        });
    }

    /** The view of the Show tab page (or any added fragment) of this class. */
    protected static View pageOf(androidx.fragment.app.FragmentActivity a, Class<? extends androidx.fragment.app.Fragment> cls) {
        View[] v = new View[1];
        settle(cls.getSimpleName(), () -> (v[0] = findFragmentView(a.getSupportFragmentManager(), cls)) != null);
        return v[0];
    }

    private static View findFragmentView(androidx.fragment.app.FragmentManager fm, Class<?> cls) {
        for (androidx.fragment.app.Fragment f : fm.getFragments()) {
            if (cls.isInstance(f) && f.getView() != null) {
                return f.getView();
            }
            if (f.isAdded()) {
                View inner = findFragmentView(f.getChildFragmentManager(), cls);
                if (inner != null) return inner;
            }
        }
        return null;
    }

    /** Waits until this part of a screen shows the text. */
    protected static View waitForTextIn(View root, String text) {
        View[] v = new View[1];
        settle("\"" + text + "\"", () -> (v[0] = findShown(root, text)) != null);
        return v[0];
    }

    /** Waits for the next started intent with this action (an implicit one, e.g. the camera). */
    protected static Intent waitForAction(String action) {
        Intent[] found = new Intent[1];
        waitUntil("an intent " + action, () -> {
            Intent i;
            while ((i = nextStarted()) != null) {
                if (action.equals(i.getAction())) {
                    found[0] = i;
                    return true;
                }
            }
            return false;
        });
        return found[0];
    }

    /** Main -> 秀场 tab (晒图 page) -> the state with this text, as the user opens it. */
    protected static cn.gov.mivatra.online.ui.activity.StateDetailActivity openStateFromShowWall(MainActivity main, String text) {
        tapBottomTab(main, "秀场");
        View row = waitForText(main, text);
        tap(row);
        return open(cn.gov.mivatra.online.ui.activity.StateDetailActivity.class);
    }

    /** Taps the bottom tab with this title. */
    protected static void tapBottomTab(MainActivity main, String title) {
        View t = findText(main.findViewById(R.id.bottomTabLayout), title);
        if (t == null) {
            fail("no tab " + title);
        }
        tap(t);
        waitUntil("the tab " + title, () -> true);
    }

    /** The first view showing exactly this text that is on screen (not under a hidden parent). */
    protected static View findShown(View root, String text) {
        if (root.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (root instanceof android.widget.TextView && text.contentEquals(((android.widget.TextView) root).getText())) {
            return root;
        }
        if (root instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) root;
            for (int i = 0; i < g.getChildCount(); i++) {
                View found = findShown(g.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The list row (a direct child of a RecyclerView or ListView) holding this view. */
    protected static View rowOf(View v) {
        View cur = v;
        while (cur != null && !(cur.getParent() instanceof androidx.recyclerview.widget.RecyclerView)
                && !(cur.getParent() instanceof android.widget.AbsListView)) {
            cur = cur.getParent() instanceof View ? (View) cur.getParent() : null;
        }
        if (cur == null) {
            fail("no list row around " + v);
        }
        return cur;
    }

    /** Main -> 秀场 tab -> one of its pages (晒图, 文章, 达人, 活动). */
    protected static void openShowPage(MainActivity main, String page) {
        tapBottomTab(main, "秀场");
        tap(waitForText(main, page));
    }

    /** An author article published directly on the stand-in (a fixture); returns its id. */
    protected static String postArticle(String identifier, String title) {
        return api("/v3/guofang/write", "identifier", identifier, "title", title, "content", "<p>" + title + "的正文</p>",
                "cover", "/img/cover_" + identifier + ".png", "publish_status", "1").getAsJsonObject().get("id").getAsString();
    }

    /** Waits until the screen shows this text. */
    protected static View waitForText(Activity a, String text) {
        View[] v = new View[1];
        try {
            settle("\"" + text + "\" on " + a.getClass().getSimpleName(),
                    () -> (v[0] = findShown(a.getWindow().getDecorView(), text)) != null);
        } catch (AssertionError e) {
            show(a.getClass().getSimpleName() + " (waiting for " + text + ")", a.getWindow().getDecorView());
            java.util.List<String> log = server.requestLog();
            System.out.println("== requests: " + log.subList(Math.max(0, log.size() - 15), log.size()));
            throw e;
        }
        return v[0];
    }

    /** Taps the nearest view, from this one up, that reacts to taps (a list row, a button). */
    protected static void tap(View v) {
        View cur = v;
        while (cur != null) {
            if (cur.hasOnClickListeners() || cur.getClass().getName().endsWith("TabLayout$TabView")) {
                cur.performClick();
                idle();
                return;
            }
            cur = cur.getParent() instanceof View ? (View) cur.getParent() : null;
        }
        fail("nothing to tap around " + v);
    }

    protected static void tapId(Activity a, int id) {
        View v = a.findViewById(id);
        if (v == null) {
            fail("no view " + a.getResources().getResourceEntryName(id) + " on " + a.getClass().getSimpleName());
        }
        v.performClick();
        idle();
    }

    /** Lets the main looper run what the tap posted (ButterKnife re-enables clicks in a posted task). */
    protected static void idle() {
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    protected static void waitForToast(String text) {
        try {
            waitUntil("toast \"" + text + "\"", () -> text.equals(ShadowToast.getTextOfLatestToast()));
        } catch (AssertionError e) {
            throw new AssertionError("no toast \"" + text + "\"; the last one was \"" + ShadowToast.getTextOfLatestToast() + "\"");
        }
        // forget it, so a later wait for the same text needs a new toast
        ShadowToast.reset();
    }

    protected static void clickTab(ViewGroup tabs, int position) {
        View tab = tabs.getChildAt(position);
        tab.performClick();
        waitUntil("the tab", () -> true);
    }

    /** Asks the stand-in directly (a form POST), to check what it stored. */
    protected static JsonElement api(String path, String... keyValues) {
        try {
            StringBuilder body = new StringBuilder();
            for (int i = 0; i + 1 < keyValues.length; i += 2) {
                if (body.length() > 0) body.append('&');
                body.append(URLEncoder.encode(keyValues[i], "UTF-8")).append('=').append(URLEncoder.encode(keyValues[i + 1], "UTF-8"));
            }
            HttpURLConnection c = (HttpURLConnection) new URL(server.origin() + path).openConnection();
            c.setRequestMethod("POST");
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            try (OutputStream os = c.getOutputStream()) {
                os.write(body.toString().getBytes(StandardCharsets.UTF_8));
            }
            try (InputStream in = c.getInputStream()) {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                byte[] buf = new byte[8192];
                int n;
                while ((n = in.read(buf)) > 0) out.write(buf, 0, n);
                return JsonParser.parseString(out.toString("UTF-8"));
            }
        } catch (Exception e) {
            throw new AssertionError("stand-in request " + path + " failed", e);
        }
    }

    /** Writes a small picture (the stand-in's generated PNG) into the app's cache, as a camera/album file. */
    protected static java.io.File pictureFile(String name) {
        try {
            java.io.File f = new java.io.File(RuntimeEnvironment.getApplication().getCacheDir(), name);
            try (InputStream in = new URL(server.origin() + "/img/" + name).openStream();
                 OutputStream out = new java.io.FileOutputStream(f)) {
                byte[] buf = new byte[8192];
                int n;
                while ((n = in.read(buf)) > 0) out.write(buf, 0, n);
            }
            return f;
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /** Types into a text box as a person would: the box gets the focus (which Robolectric tracks apart), then the text. */
    protected static void typeInto(Activity a, int id, String text) {
        android.widget.EditText box = a.findViewById(id);
        box.requestFocus();
        org.robolectric.Shadows.shadowOf(a).setCurrentFocus(box);
        box.setText(text);
    }

    /** Picks an item of the action sheet (album / camera) that is showing. */
    protected static void chooseSheetItem(int position) {
        android.app.Dialog d = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        android.widget.ListView list = findList(d.getWindow().getDecorView());
        if (list == null) {
            fail("no list in the dialog");
        }
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
        idle();
    }

    private static android.widget.ListView findList(View v) {
        if (v instanceof android.widget.ListView) {
            return (android.widget.ListView) v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                android.widget.ListView l = findList(((ViewGroup) v).getChildAt(i));
                if (l != null) return l;
            }
        }
        return null;
    }

    /** Answers a picker or crop screen the activity started for a result, as the system app would. */
    protected static void answer(Activity a, Intent request, Intent result) {
        org.robolectric.Shadows.shadowOf(a).receiveResult(request, Activity.RESULT_OK, result);
        idle();
    }

    /** Lets a content/file Uri read as a small picture (what a gallery or crop app hands back). */
    protected static void servePicture(android.net.Uri uri) {
        try {
            byte[] png = java.nio.file.Files.readAllBytes(pictureFile("served.png").toPath());
            org.robolectric.Shadows.shadowOf(RuntimeEnvironment.getApplication().getContentResolver())
                    .registerInputStream(uri, new java.io.ByteArrayInputStream(png));
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
    }

    /** A state posted directly on the stand-in by that user (a fixture); returns its id. */
    protected static String postState(String identifier, String text) {
        return api("/v3/send_dynamic", "user_identifier", identifier, "text_content", text,
                "imagex_content", "/img/fixture.png", "video_content", "").getAsJsonObject().get("id").getAsString();
    }
}
