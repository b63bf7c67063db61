package cn.gov.mivatra;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.provider.MediaStore;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.yanzhenjie.album.AlbumActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowVideoView;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.concurrent.atomic.AtomicLong;
import java.util.function.BooleanSupplier;

import butterknife.internal.DebouncingOnClickListener;
import cn.gov.mivatra.daily.business.training.news.ArticleDetailActivity;
import cn.gov.mivatra.daily.business.training.news.AuthoritativeReleaseNewFragment;
import cn.gov.mivatra.http.OkHttpUtils;
import cn.gov.mivatra.online.ui.activity.AccountSecurityActivity;
import cn.gov.mivatra.online.ui.activity.DefenseLoginActivity;
import cn.gov.mivatra.online.ui.activity.MainActivity;
import cn.gov.mivatra.online.ui.activity.MissionActivity;
import cn.gov.mivatra.online.ui.activity.MissionListActivity;
import cn.gov.mivatra.online.ui.activity.SelectSchoolActivity;
import cn.gov.mivatra.online.ui.activity.SettingPersonalDataActivity;
import cn.gov.mivatra.online.ui.activity.StateDetailActivity;
import cn.gov.mivatra.online.ui.activity.TrainingActivity;
import cn.gov.mivatra.online.ui.activity.UserActivity;
import cn.gov.mivatra.online.ui.fragment.train.SkillFragment;
import cn.gov.mivatra.service.DefenseAudioService;
import cn.gov.mivatra.service.DownloadService;
import cn.gov.mivatra.utils.PreferenceUtils;
import cn.sharesdk.framework.Platform;
import cn.sharesdk.onekeyshare.OnekeyShare;
import cn.sharesdk.wechat.friends.Wechat;
import okhttp3.Dispatcher;
import stub.server.StandInServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

/**
 * Runs the app under Robolectric against the server stand-in, which the `mivatra.server` setting
 * points every request at, and the steps the job tests share. A tall screen, so the lists lay out
 * (and the tests can reach) more than their first rows.
 */
@Config(qualifiers = "w411dp-h2400dp")
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public abstract class AppTestBase {

    protected static StandInServer server;

    /** The audio service the article screens bind to (the host binds it as the system would). */
    protected DefenseAudioService audioService;
    private ServiceController<DefenseAudioService> audio;

    @BeforeClass
    public static void startServer() {
        if (server == null) {
            server = StandInServer.start(0);
        }
        System.setProperty("mivatra.server", server.origin());
    }

    /**
     * ButterKnife ignores taps until a task it posts after each tap has run; a test that ends
     * before that leaves every later tap in the sandbox ignored.
     */
    @Before
    public void enableTaps() throws Exception {
        Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.setBoolean(null, true);
    }

    /**
     * The host binds services for real; Robolectric needs the binder handed over. Audio articles
     * bind the audio service when their detail arrives, also after their own test has ended.
     */
    @Before
    public void bindAudioServiceForArticles() {
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = new Intent(app, DefenseAudioService.class).setAction("DefenseAudioService").setPackage("cn.gov.mivatra");
        audio = Robolectric.buildService(DefenseAudioService.class).create();
        audioService = audio.get();
        Shadows.shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(intent, intent.getComponent(), audioService.onBind(intent));
    }

    /** The service goes when its screens do: its timer would otherwise keep broadcasting into later tests. */
    @After
    public void stopAudioService() {
        audio.destroy();
    }

    /** Answers still on their way belong to this test: let them arrive before the next one starts. */
    @After
    public void finishRequests() {
        Dispatcher calls = OkHttpUtils.getInstance().mOkHttpClient.dispatcher();
        waitUntil("the app's requests", () -> calls.runningCallsCount() == 0 && calls.queuedCallsCount() == 0);
        idle();
    }

    /** Takes the device off the network: the app then finds no active connection. */
    protected static void goOffline() {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        Shadows.shadowOf(cm).setActiveNetworkInfo(null);
    }

    /** Runs the main looper until the condition holds (network answers arrive on other threads). */
    protected static void waitUntil(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 15000;
        while (System.currentTimeMillis() < end) {
            idle();
            if (condition.getAsBoolean()) {
                return;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        fail("timed out waiting for " + what);
    }

    /** Like waitUntil, but lets the fake clock move on too (animations, delayed tasks). */
    protected static void settle(String what, BooleanSupplier condition) {
        waitUntil(what, () -> {
            Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            return condition.getAsBoolean();
        });
    }

    /** Lets the main looper run what a tap posted (ButterKnife re-enables clicks in a posted task). */
    protected static void idle() {
        Shadows.shadowOf(Looper.getMainLooper()).idle();
    }

    protected static Intent nextStarted() {
        return Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    protected static View root(Activity a) {
        return a.getWindow().getDecorView();
    }

    /** The texts a person sees in this view tree, in order. */
    protected static List<String> visibleTexts(View root) {
        List<String> out = new ArrayList<>();
        collect(root, out);
        return out;
    }

    private static void collect(View v, List<String> out) {
        if (v.getVisibility() != View.VISIBLE) {
            return;
        }
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
            out.add(((TextView) v).getText().toString());
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                collect(g.getChildAt(i), out);
            }
        }
    }

    /** Whether some text seen in this view tree contains this one. */
    protected static boolean shows(View root, String text) {
        return root != null && visibleTexts(root).stream().anyMatch(t -> t.contains(text));
    }

    /** The first view showing exactly this text, shown or not. */
    protected static View findText(View root, String text) {
        return findText(root, text, false);
    }

    /** The first view showing exactly this text that is on screen (not under a hidden parent). */
    private static View findShown(View root, String text) {
        return findText(root, text, true);
    }

    private static View findText(View root, String text, boolean shownOnly) {
        if (shownOnly && root.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) {
            return root;
        }
        if (root instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) root;
            for (int i = 0; i < g.getChildCount(); i++) {
                View found = findText(g.getChildAt(i), text, shownOnly);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** All views of a type in a tree, in order. */
    protected static <T extends View> List<T> viewsOfType(View root, Class<T> type) {
        List<T> out = new ArrayList<>();
        if (type.isInstance(root)) {
            out.add(type.cast(root));
        }
        if (root instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) root;
            for (int i = 0; i < g.getChildCount(); i++) {
                out.addAll(viewsOfType(g.getChildAt(i), type));
            }
        }
        return out;
    }

    protected static void clickText(Dialog dialog, String text) {
        View v = findText(dialog.getWindow().getDecorView(), text);
        if (v == null) {
            fail("no \"" + text + "\" in the dialog");
        }
        v.performClick();
    }

    protected static void clickText(Activity activity, String text) {
        View v = findText(root(activity), text);
        if (v == null) {
            fail("no \"" + text + "\" on " + activity.getClass().getSimpleName());
        }
        v.performClick();
    }

    /** A page bundled in the app's assets, as the app's web views load it. */
    protected static String asset(String path) {
        try (InputStream in = RuntimeEnvironment.getApplication().getAssets().open(path)) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /** Prints what a screen shows, for the README's start command. */
    protected static void show(String title, View root) {
        System.out.println("== " + title + ": " + String.join(" | ", visibleTexts(root)));
    }

    /** Waits until this part of a screen shows the text, scrolling its lists down as a user would. */
    protected static View waitForTextIn(View root, String text) {
        View[] found = new View[1];
        settle("\"" + text + "\"", () -> {
            found[0] = findShown(root, text);
            if (found[0] == null) {
                scrollLists(root);
            }
            return found[0] != null;
        });
        return found[0];
    }

    /** The stand-in's request log is shared by every test: the requests sent after the log held this many. */
    protected static List<String> requestsSince(int before) {
        List<String> log = server.requestLog();
        return log.subList(before, log.size());
    }

    /** Waits until the screen shows this text (see waitForTextIn); on failure prints the screen and the last requests. */
    protected static View waitForText(Activity a, String text) {
        try {
            return waitForTextIn(root(a), text);
        } catch (AssertionError e) {
            show(a.getClass().getSimpleName() + " (waiting for " + text + ")", root(a));
            List<String> log = server.requestLog();
            System.out.println("== requests: " + log.subList(Math.max(0, log.size() - 15), log.size()));
            throw e;
        }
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

    /** Taps the nearest view, from this one up, that reacts to taps (a button, a list row), then idles. */
    protected static void tap(View v) {
        View cur = v;
        while (cur != null && !cur.hasOnClickListeners() && !cur.isClickable()) {
            if (cur.getParent() instanceof AdapterView) {
                AdapterView<?> list = (AdapterView<?>) cur.getParent();
                int position = list.getPositionForView(cur);
                list.performItemClick(cur, position, list.getItemIdAtPosition(position));
                idle();
                return;
            }
            cur = cur.getParent() instanceof View ? (View) cur.getParent() : null;
        }
        if (cur == null) {
            fail("nothing to tap around " + v);
        }
        cur.performClick();
        idle();
    }

    protected static void tap(Activity a, int id) {
        View v = a.findViewById(id);
        if (v == null) {
            fail("no view " + a.getResources().getResourceEntryName(id) + " on " + a.getClass().getSimpleName());
        }
        tap(v);
    }

    /** Taps what shows this text once it shows (see waitForText). */
    protected static void tap(Activity a, String text) {
        tap(waitForText(a, text));
    }

    /** Types into a text box as a person would: the box gets the focus (which Robolectric tracks apart), then the text. */
    protected static void typeInto(Activity a, int id, String text) {
        EditText box = a.findViewById(id);
        box.requestFocus();
        Shadows.shadowOf(a).setCurrentFocus(box);
        box.setText(text);
    }

    /** Waits for this toast, then forgets it, so a later wait for the same text needs a new toast. */
    protected static void waitForToast(String text) {
        try {
            waitUntil("toast \"" + text + "\"", () -> text.equals(ShadowToast.getTextOfLatestToast()));
        } catch (AssertionError e) {
            List<String> log = server.requestLog();
            throw new AssertionError("no toast \"" + text + "\"; the last one was \"" + ShadowToast.getTextOfLatestToast()
                    + "\"; requests: " + log.subList(Math.max(0, log.size() - 6), log.size()));
        }
        ShadowToast.reset();
    }

    // ---- screens -------------------------------------------------------------------------

    /** Waits for the next started screen of this class (others started before it are skipped). */
    protected static Intent waitForStart(Class<? extends Activity> type) {
        Intent[] found = new Intent[1];
        settle("start of " + type.getSimpleName(), () -> {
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

    /** Waits for the next started intent with this action (an implicit one, e.g. the camera). */
    protected static Intent waitForAction(String action) {
        Intent[] found = new Intent[1];
        waitUntil("an intent " + action, () -> {
            for (Intent i = nextStarted(); i != null; i = nextStarted()) {
                if (action.equals(i.getAction())) {
                    found[0] = i;
                    return true;
                }
            }
            return false;
        });
        return found[0];
    }

    /** Opens the screen as the system would for this intent. */
    protected static <T extends Activity> T openScreen(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Waits for the app to start this screen, then opens it as the system would. */
    protected static <T extends Activity> T openStarted(Class<T> type) {
        return openScreen(type, waitForStart(type));
    }

    /** Like openStarted, for a test that moves the screen through its lifecycle. */
    protected static <T extends Activity> ActivityController<T> openStartedController(Class<T> type) {
        return Robolectric.buildActivity(type, waitForStart(type)).setup();
    }

    /** The app's tab host, as the launcher chain opens it (Training tab first). */
    protected static MainActivity openMain() {
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /** Taps the bottom tab with this title (训练, 秀场, 发现, 我的). */
    protected static void tapTab(MainActivity main, String title) {
        View t = findText(main.findViewById(R.id.bottomTabLayout), title);
        if (t == null) {
            fail("no tab " + title);
        }
        tap(t);
    }

    /** Mine tab -> my own page (signed in). */
    protected static UserActivity openOwnProfile(MainActivity main) {
        tapTab(main, "我的");
        waitUntil("the Mine tab", () -> main.findViewById(R.id.rl_user_info) != null);
        tap(main, R.id.rl_user_info);
        return openStarted(UserActivity.class);
    }

    /** Mine tab -> my own page -> 编辑 -> 账号安全 (signed in). */
    protected static AccountSecurityActivity openAccountSecurity(MainActivity main) {
        tap(openOwnProfile(main), R.id.tv_edit);
        tap(openStarted(SettingPersonalDataActivity.class), R.id.accountAndSecurity);
        return openStarted(AccountSecurityActivity.class);
    }

    /** Main -> 秀场 tab -> one of its pages (晒图, 文章, 达人, 活动). */
    protected static void openShowPage(MainActivity main, String page) {
        tapTab(main, "秀场");
        tap(main, page);
    }

    /** Main -> 秀场 tab (晒图 page) -> the state with this text, as the user opens it. */
    protected static StateDetailActivity openStateFromShowWall(MainActivity main, String text) {
        tapTab(main, "秀场");
        tap(main, text);
        return openStarted(StateDetailActivity.class);
    }

    /** Opens the feed row with this title from the Training tab and returns the article screen once its body loaded. */
    protected static ArticleDetailActivity openArticleFromFeed(String title) {
        return openArticleControllerFromFeed(title).get();
    }

    /** Like openArticleFromFeed, for a test that moves the screen through its lifecycle. */
    protected static ActivityController<ArticleDetailActivity> openArticleControllerFromFeed(String title) {
        RecyclerView list = waitForFragment(openMain(), AuthoritativeReleaseNewFragment.class).getView().findViewById(R.id.recyclerView);
        waitUntil("the news rows", () -> list.getAdapter().getItemCount() > 1);
        layOut(list);
        clickRow(list, title);
        ActivityController<ArticleDetailActivity> article = openStartedController(ArticleDetailActivity.class);
        waitUntil("the article body", () -> Shadows.shadowOf((WebView) article.get().findViewById(R.id.defenseWebView)).getLastLoadDataWithBaseURL() != null);
        return article;
    }

    /** Opens the tab host and selects the "技能训练" column of the Training tab. */
    protected static ActivityController<MainActivity> openSkillPage() {
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        waitForFragment(main.get(), SkillFragment.class);
        tap(main.get(), "技能训练");
        return main;
    }

    /** On the skill page: a course -> its mission list -> this mission. */
    protected static ActivityController<MissionActivity> openMission(MainActivity main, String course, String mission) {
        tap(main, course);
        tap(openStarted(MissionListActivity.class), mission);
        return openStartedController(MissionActivity.class);
    }

    protected static SkillFragment skillFragment(MainActivity main) {
        return findFragment(main.getSupportFragmentManager(), SkillFragment.class);
    }

    /** The added fragment of this class, looked for in every fragment manager below this one. */
    protected static <T extends Fragment> T findFragment(FragmentManager fm, Class<T> type) {
        for (Fragment f : fm.getFragments()) {
            if (type.isInstance(f)) {
                return type.cast(f);
            }
            if (f.isAdded()) {
                T inner = findFragment(f.getChildFragmentManager(), type);
                if (inner != null) {
                    return inner;
                }
            }
        }
        return null;
    }

    /** Waits until the screen holds a fragment of this class with its view. */
    protected static <T extends Fragment> T waitForFragment(FragmentActivity a, Class<T> type) {
        List<T> found = new ArrayList<>(1);
        settle(type.getSimpleName(), () -> {
            T f = findFragment(a.getSupportFragmentManager(), type);
            return f != null && f.getView() != null && found.add(f);
        });
        return found.get(0);
    }

    /** Picks an item of the action sheet (album / camera) that is showing. */
    protected static void chooseSheetItem(int position) {
        ListView list = viewsOfType(ShadowDialog.getLatestDialog().getWindow().getDecorView(), ListView.class).get(0);
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
        idle();
    }

    /** Taps the row of the school picker's list that shows this text, and waits for the list that it loads. */
    protected static void chooseInSchoolList(SelectSchoolActivity school, String text) {
        tap(waitForTextIn(school.findViewById(R.id.list_view), text));
        settle("the answer to \"" + text + "\"", () -> !ShadowDialog.getLatestDialog().isShowing());
    }

    /** Waits for the alert dialog shown last and presses its positive button. */
    protected static void confirmAlert() {
        waitUntil("the alert", () -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing());
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    /** Answers the album screen that the activity started with these pictures, as a user picking them would. */
    protected static void pickFromAlbum(Activity a, String... pictures) {
        Intent album = waitForStart(AlbumActivity.class);
        ArrayList<String> picked = new ArrayList<>();
        for (String name : pictures) {
            picked.add(pictureFile(name).getAbsolutePath());
        }
        answer(a, album, new Intent().putStringArrayListExtra("com.yanzhenjie.album.RESULT_PATHS", picked));
    }

    /** Taps the control, takes the sheet's album item and a picture, and lets the crop write its file; returns the crop request. */
    protected static Intent pickAndCrop(Activity a, int control) {
        tap(a, control);
        chooseSheetItem(1);
        Intent pick = waitForAction(Intent.ACTION_PICK);
        answer(a, pick, new Intent().setData(Uri.parse("content://media/external/images/media/12")));
        Intent crop = waitForAction("com.android.camera.action.CROP");
        servePicture((Uri) crop.getParcelableExtra(MediaStore.EXTRA_OUTPUT));
        return crop;
    }

    /** Answers a picker or crop screen the activity started for a result, as the system app would. */
    protected static void answer(Activity a, Intent request, Intent result) {
        Shadows.shadowOf(a).receiveResult(request, Activity.RESULT_OK, result);
        idle();
    }

    // ---- lists -------------------------------------------------------------------------

    /** Lays a list out tall enough that all its rows exist. */
    protected static void layOut(View list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(30000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 30000);
    }

    /** The list row (a direct child of a RecyclerView or ListView) holding this view. */
    protected static View rowOf(View v) {
        View cur = v;
        while (cur != null && !(cur.getParent() instanceof RecyclerView) && !(cur.getParent() instanceof AbsListView)) {
            cur = cur.getParent() instanceof View ? (View) cur.getParent() : null;
        }
        if (cur == null) {
            fail("no list row around " + v);
        }
        return cur;
    }

    /** Clicks the row of the list that shows the text. */
    protected static void clickRow(ViewGroup list, String text) {
        View v = findText(list, text);
        assertNotNull("no row \"" + text + "\"", v);
        rowOf(v).performClick();
    }

    /**
     * A screen's share panel as a user meets it: hidden until 分享 (shareButton) is tapped, then showing each
     * platform name once, hidden again on 取消. Ends with 分享 tapped again; returns the panel.
     */
    protected static View openSharePanel(Activity screen, int shareButton) {
        View panel = screen.findViewById(R.id.shareLayout);
        assertFalse(panel.isShown());
        tap(screen, shareButton);
        assertTrue(panel.isShown());
        waitForTextIn(panel, "微信好友");
        List<String> names = visibleTexts(panel);
        assertEquals("names shown twice: " + names, new HashSet<>(names).size(), names.size());
        tap(screen, R.id.shareCancel);
        assertFalse(panel.isShown());
        tap(screen, shareButton);
        return panel;
    }

    /** Opens the share panel (see openSharePanel) and taps its first target (WeChat friends), after which it goes. Returns the recorded share. */
    protected static Platform.ShareParams shareToWechat(Activity screen, int shareButton) {
        int before = OnekeyShare.getSharedList().size();
        View panel = openSharePanel(screen, shareButton);
        tapFirstRow(panel);
        assertFalse(panel.isShown());
        return shareSince(before, Wechat.NAME);
    }

    /** The one share recorded since the stand-in held this many; it went to this platform. */
    protected static Platform.ShareParams shareSince(int before, String platform) {
        List<Platform.ShareParams> shared = OnekeyShare.getSharedList();
        assertEquals(before + 1, shared.size());
        Platform.ShareParams p = shared.get(shared.size() - 1);
        assertEquals(platform, p.getPlatform());
        return p;
    }

    /** Lets frames run (layout of lists) while waiting for a list under root to fill, then taps its first row that takes taps. */
    protected static void tapFirstRow(View root) {
        List<View> rows = new ArrayList<>();
        settle("a list row", () -> {
            rows.clear();
            collectRows(root, rows);
            return !rows.isEmpty();
        });
        rows.get(0).performClick();
    }

    private static void collectRows(View v, List<View> out) {
        if (v.getVisibility() != View.VISIBLE) {
            return;
        }
        if (v instanceof RecyclerView) {
            RecyclerView r = (RecyclerView) v;
            for (int i = 0; i < r.getChildCount(); i++) {
                if (r.getChildAt(i).hasOnClickListeners()) {
                    out.add(r.getChildAt(i));
                }
            }
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                collectRows(g.getChildAt(i), out);
            }
        }
    }

    // ---- accounts and the server's data -------------------------------------------------

    protected static final String PASSWORD = "pw123456";

    private static final AtomicLong PHONES = new AtomicLong(System.nanoTime() % 100000000L);

    /** An 11-digit phone number no other test uses. */
    protected static String newPhone() {
        return String.format("137%08d", PHONES.incrementAndGet() % 100000000L);
    }

    /** A fresh account on the stand-in (not signed in), password PASSWORD; returns its identifier. */
    protected static String newUser(String name) {
        return server.createUser(newPhone(), PASSWORD, name);
    }

    protected static String pref(String key) {
        return PreferenceUtils.getStringPreference(key, "", RuntimeEnvironment.getApplication());
    }

    protected static boolean signedIn() {
        return PreferenceUtils.getBoolPreference("defenseUserLogined", false, RuntimeEnvironment.getApplication());
    }

    /** Types phone and password into the app's login screen and taps its login button. */
    protected static void logIn(DefenseLoginActivity login, String phone, String password) {
        typeInto(login, R.id.phoneNumET, phone);
        typeInto(login, R.id.passwordET, password);
        tap(login, R.id.userLoginBtn);
    }

    /** Signs in on this login screen, which then closes; returns the stored identifier. */
    private static String signInOn(ActivityController<DefenseLoginActivity> login, String phone, String password) {
        logIn(login.get(), phone, password);
        waitUntil("the login (last toast: " + ShadowToast.getTextOfLatestToast() + ")", login.get()::isFinishing);
        assertTrue(signedIn());
        login.pause().stop().destroy();
        return pref("defenseUserIdentifier");
    }

    /** Signs in through the app's own login screen; returns the stored identifier. */
    protected static String signInAs(String phone, String password) {
        return signInOn(Robolectric.buildActivity(DefenseLoginActivity.class).setup(), phone, password);
    }

    /** Signs in on the login screen the app has just opened, as the user would. */
    protected static String signInOnOpenedLogin(String phone, String password) {
        return signInOn(openStartedController(DefenseLoginActivity.class), phone, password);
    }

    /** A fresh account on the stand-in, signed in through the app's own login screen; returns its identifier. */
    protected static String signInNewUser(String name) {
        String phone = newPhone();
        server.createUser(phone, PASSWORD, name);
        return signInAs(phone, PASSWORD);
    }

    /** Signed out, Mine opens the login screen. */
    protected static DefenseLoginActivity loginFromMine() {
        tapTab(openMain(), "我的");
        return openStarted(DefenseLoginActivity.class);
    }

    /** Asks the stand-in directly (a form POST), as another user or device would, or to check what it stored. */
    protected static JsonElement askServer(String path, String... keyValues) {
        try {
            StringBuilder body = new StringBuilder();
            for (int i = 0; i + 1 < keyValues.length; i += 2) {
                body.append(i == 0 ? "" : "&").append(URLEncoder.encode(keyValues[i], "UTF-8")).append('=')
                        .append(URLEncoder.encode(keyValues[i + 1], "UTF-8"));
            }
            HttpURLConnection c = (HttpURLConnection) new URL(server.origin() + path).openConnection();
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            try (OutputStream out = c.getOutputStream()) {
                out.write(body.toString().getBytes(StandardCharsets.UTF_8));
            }
            try (InputStream in = c.getInputStream()) {
                return JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8));
            }
        } catch (Exception e) {
            throw new AssertionError("stand-in request " + path + " failed", e);
        }
    }

    /** A state posted directly on the stand-in by that user (a fixture) with one picture; returns its id. */
    protected static String postState(String identifier, String text) {
        return postState(identifier, text, "/img/fixture.png", "");
    }

    protected static String postState(String identifier, String text, String images, String video) {
        return askServer("/v3/send_dynamic", "user_identifier", identifier, "text_content", text,
                "imagex_content", images, "video_content", video).getAsJsonObject().get("id").getAsString();
    }

    /** An author article published directly on the stand-in (a fixture); returns its id. */
    protected static String postArticle(String identifier, String title) {
        return askServer("/v3/guofang/write", "identifier", identifier, "title", title, "content", "<p>" + title + "的正文</p>",
                "cover", "/img/cover_" + identifier + ".png", "publish_status", "1").getAsJsonObject().get("id").getAsString();
    }

    /** Writes a small picture (the stand-in's generated PNG) into the app's cache, as a camera/album file. */
    protected static File pictureFile(String name) {
        File f = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        try (InputStream in = new URL(server.origin() + "/img/" + name).openStream(); OutputStream out = new FileOutputStream(f)) {
            in.transferTo(out);
        } catch (Exception e) {
            throw new AssertionError(e);
        }
        return f;
    }

    /** Lets a content/file Uri read as a small picture (what a gallery or crop app hands back). */
    protected static void servePicture(Uri uri) {
        try {
            Shadows.shadowOf(RuntimeEnvironment.getApplication().getContentResolver())
                    .registerInputStream(uri, new ByteArrayInputStream(Files.readAllBytes(pictureFile("served.png").toPath())));
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    // ---- skill training -------------------------------------------------------------------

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
        waitForText(mission, anAction);
        tap(mission, "开始训练");
        clickText(ShadowDialog.getLatestDialog(), "继续");
        TrainingActivity training = openStarted(TrainingActivity.class);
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
}
