package cn.gov.mivatra;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.LooperMode;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import butterknife.internal.DebouncingOnClickListener;
import cn.gov.mivatra.http.OkHttpUtils;
import cn.gov.mivatra.service.DefenseAudioService;
import okhttp3.Dispatcher;
import stub.server.StandInServer;

import static org.junit.Assert.fail;

/**
 * Runs the app under Robolectric against the server stand-in, which the `mivatra.server` setting
 * points every request at.
 */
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
        Shadows.shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper until the condition holds (network answers arrive on other threads). */
    protected static void waitUntil(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 15000;
        while (System.currentTimeMillis() < end) {
            Shadows.shadowOf(Looper.getMainLooper()).idle();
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

    protected static Intent nextStarted() {
        return Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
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

    protected static View findText(View root, String text) {
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) {
            return root;
        }
        if (root instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) root;
            for (int i = 0; i < g.getChildCount(); i++) {
                View found = findText(g.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    protected static void clickText(Dialog dialog, String text) {
        View v = findText(dialog.getWindow().getDecorView(), text);
        if (v == null) {
            fail("no \"" + text + "\" in the dialog");
        }
        v.performClick();
    }

    protected static void clickText(Activity activity, String text) {
        View v = findText(activity.getWindow().getDecorView(), text);
        if (v == null) {
            fail("no \"" + text + "\" on " + activity.getClass().getSimpleName());
        }
        v.performClick();
    }

    /** Prints what a screen shows, for the README's start command. */
    protected static void show(String title, View root) {
        System.out.println("== " + title + ": " + String.join(" | ", visibleTexts(root)));
    }
}
