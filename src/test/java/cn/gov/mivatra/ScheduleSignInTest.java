package cn.gov.mivatra;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;

import cn.gov.mivatra.online.ui.activity.MainActivity;
import cn.gov.mivatra.online.ui.activity.MissionActivity;
import cn.gov.mivatra.online.ui.activity.MissionListActivity;

import static org.junit.Assert.assertEquals;

/** Job 19 begun signed out: the mission screen's own login prompt, then 添加课表 on the same screen. */
public class ScheduleSignInTest extends AppTestBase {

    @Test
    public void addToScheduleAfterSigningInFromTheMission() {
        String phone = newPhone();
        String me = server.createUser(phone, "plan2323", "训练员二三");
        MainActivity main = openSkillPage().get();
        tap(main, "体能训练");
        tap(openStarted(MissionListActivity.class), "体能训练任务1");
        ActivityController<MissionActivity> missionScreen = openStartedController(MissionActivity.class);
        MissionActivity mission = missionScreen.get();

        tap(mission, "添加课表");
        signInOnOpenedLogin(phone, "plan2323");
        missionScreen.pause().resume();
        tap(mission, "添加课表");
        waitForText(mission, "取消课表");
        assertEquals(1, askServer("/v3/is_course_add", "id", me, "curriculum", "61003").getAsJsonObject().get("messageType").getAsInt());
    }
}
