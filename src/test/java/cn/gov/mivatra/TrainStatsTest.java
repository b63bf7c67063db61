/*
 * Checks the training counters on the skill page header and on the training data screen. Each test
 * first creates a server user, signs in from a tab that opens the login screen, and then trains
 * one or two missions. Pausing and resuming the MainActivity controller makes the header show new
 * values, which are polled and then compared. The second test goes offline before that refresh, so
 * its values come from totals the app kept itself.
 */
package cn.gov.mivatra;

import android.widget.TextView;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;

import cn.gov.mivatra.online.ui.activity.MainActivity;
import cn.gov.mivatra.online.ui.activity.TrainDataActivity;

import static org.junit.Assert.assertEquals;

/** Training minutes, count, days and energy, as the server sums the records sent. */
public class TrainStatsTest extends AppTestBase {

    @Test
    public void statsSumTheTrainingsDone() {
        String phone = newPhone();
        // The second argument is the password later typed by signInOnOpenedLogin.
        server.createUser(phone, "stat2020", "训练员二十");
        provideDownloadService();
        // The controller is kept so the main screen can be paused and resumed later.
        ActivityController<MainActivity> mainScreen = openSkillPage();
        MainActivity main = mainScreen.get();
        // Before sign-in the finished count reads "0".
        assertEquals("0", text(main, R.id.tv_finishCount));
        // Mine opens the login screen for a signed-out user
        tap(main, "我的");
        signInOnOpenedLogin(phone, "stat2020");
        tap(main, "训练");

        // two missions trained today: 10 + 15 minutes, 80 + 100 energy
        train(openMission(main, "体能训练", "体能训练任务1").get(), "61003", "体能训练动作1");
        train(openMission(main, "体能训练", "体能训练任务2").get(), "61004", "体能训练动作1");

        // back on the skill page, the header shows the server's sums
        mainScreen.pause().resume();
        waitUntil("the header counters", () -> "2".equals(text(main, R.id.tv_finishCount)));
        show("SkillFragment header", skillFragment(main).getView());
        // 25 is 10 + 15 minutes and 180 is 80 + 100 energy, while tv_count reads 1 although two
        // missions were done.
        assertEquals("25", text(main, R.id.tv_time_count));
        assertEquals("1", text(main, R.id.tv_count));
        assertEquals("180", text(main, R.id.tv_consume));

        // Mine -> 训练数据
        tap(main, "我的");
        tap(main, "训练数据");
        TrainDataActivity data = openStarted(TrainDataActivity.class);
        waitUntil("the training data", () -> "2".equals(text(data, R.id.trainDataFinishCount)));
        show("TrainDataActivity", root(data));
        assertEquals("25", text(data, R.id.trainDataMinute));
    }

    /** Offline, the header shows the totals the app kept itself, counted on from the login's. */
    @Test
    public void offlineHeaderShowsTheKeptTotals() {
        String phone = newPhone();
        server.createUser(phone, "stat2121", "训练员二一");
        provideDownloadService();
        ActivityController<MainActivity> mainScreen = openSkillPage();
        MainActivity main = mainScreen.get();
        // 日程, like 我的 above, must open the login screen, because signInOnOpenedLogin expects it
        // open.
        tap(main, "日程");
        signInOnOpenedLogin(phone, "stat2121");
        tap(main, "拓展课");
        train(openMission(main, "战场救护", "战场救护任务1").get(), "61005", "战场救护动作1");

        // Offline, the refresh cannot reach the server, so the header must show 1 mission, 10
        // minutes and 80 energy from the app's kept totals.
        goOffline();
        mainScreen.pause().resume();
        waitUntil("the kept counters", () -> "1".equals(text(main, R.id.tv_finishCount)));
        assertEquals("10", text(main, R.id.tv_time_count));
        assertEquals("1", text(main, R.id.tv_count));
        assertEquals("80", text(main, R.id.tv_consume));
    }

    /**
     * The skill page counters are looked up in the skill fragment's view, not in the activity's
     * own views.
     */
    private static String text(MainActivity main, int id) {
        return ((TextView) skillFragment(main).getView().findViewById(id)).getText().toString();
    }

    private static String text(TrainDataActivity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }
}
