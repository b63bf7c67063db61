/*
 * Walks one mission from the skill page through to the end of its training. The mission screen
 * lists its actions and other users' results, and a result's picture opens that state. Tapping
 * "start training" while signed out opens login, so the user signs in there and the mission screen
 * is paused and resumed. An action's detail shows its pictures and can be collected, which the
 * server confirms. Training then downloads the mission's three videos and plays each action to its
 * end.
 */
package cn.gov.mivatra;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

import cn.gov.mivatra.daily.ui.activity.PicNoContentActivity;
import cn.gov.mivatra.online.ui.activity.ActionDetailActivity;
import cn.gov.mivatra.online.ui.activity.MainActivity;
import cn.gov.mivatra.online.ui.activity.MissionActivity;
import cn.gov.mivatra.online.ui.activity.StateDetailActivity;
import cn.gov.mivatra.online.ui.activity.TrainingActivity;
import cn.gov.mivatra.utils.FileCache;
import cn.gov.mivatra.utils.PreferenceUtils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Do a mission, from the skill page to the end of its training (the server's sums: TrainStatsTest). */
public class MissionTest extends AppTestBase {

    @Test
    public void doAMission() {
        String phone = newPhone();
        String me = server.createUser(phone, "train18", "训练员十八");
        provideDownloadService();

        MainActivity main = openSkillPage().get();
        ActivityController<MissionActivity> missionScreen = openMission(main, "队列训练", "队列训练任务1");
        MissionActivity mission = missionScreen.get();
        // its actions and the results others posted for it
        waitForText(mission, "队列训练动作1");
        waitForText(mission, "动作要领说明3");
        View result = rowOf(waitForText(mission, "今天完成了五公里越野！"));
        show("MissionActivity", root(mission));
        // a result's picture opens its state
        tap(result.findViewById(R.id.iv_mission_show_cover));
        waitForText(openStarted(StateDetailActivity.class), "今天完成了五公里越野！");

        // signed out, training opens the login screen
        tap(mission, "开始训练");
        signInOnOpenedLogin(phone, "train18");
        // Paused and resumed, as on returning from login, so the screen's resume-time code runs
        // with the user signed in.
        missionScreen.pause().resume();

        // an action's detail, its pictures, and collecting it
        tap(mission, "队列训练动作2");
        ActivityController<ActionDetailActivity> detailScreen = openStartedController(ActionDetailActivity.class);
        ActionDetailActivity detail = detailScreen.get();
        waitForText(detail, "队列训练动作2");
        waitForText(detail, "动作要领说明2");
        RecyclerView pictures = detail.findViewById(R.id.rv_pics);
        waitUntil("the picture", () -> pictures.findViewHolderForAdapterPosition(0) != null);
        pictures.findViewHolderForAdapterPosition(0).itemView.performClick();
        PicNoContentActivity picture = openStarted(PicNoContentActivity.class);
        // The picture screen gets the tapped image address as the "currentImg" extra.
        assertTrue(picture.getIntent().getStringExtra("currentImg").endsWith("/img/actionpic610011.png"));
        picture.finish();
        show("ActionDetailActivity", root(detail));
        detail.findViewById(R.id.iv_collect).performClick();
        waitUntil("the collect", () -> "收藏成功".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(askServer("/v3/collect_info", "identifier", me).getAsJsonObject().get("appitemids").toString().contains("610011"));
        // The detail screen is taken through pause, stop and destroy before training starts.
        detailScreen.pause().stop().destroy();

        // training: the videos come down first, then each action plays to its end
        int before = server.requestLog().size();
        TrainingActivity training = train(mission, "61001", "队列训练动作3");
        // Each of videos 0 to 2 must be saved as <train video path>61001/i.t and fetched as
        // /media/action61001i.mp4; for example, i = 2 gives 61001/2.t and action610012.mp4.
        for (int i = 0; i < 3; i++) {
            File video = new File(FileCache.getTrainVideoPath() + "61001/" + i + ".t");
            assertTrue(video.getPath(), video.length() > 0);
            assertTrue(requestsSince(before).contains("GET /media/action61001" + i + ".mp4"));
        }
        show("TrainingActivity", root(training));
        // The stored train count is 1 after this single training.
        assertEquals(1, PreferenceUtils.getIntPreference("defenseUserTrainCount", 0, training));
        tap(training.findViewById(R.id.rl_over).findViewById(R.id.iv_over)); // 结束 sits on the finish overlay
        assertTrue(training.isFinishing());
    }
}
