package cn.gov.mivatra;

import android.view.View;
import android.widget.ExpandableListView;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import cn.gov.mivatra.online.ui.activity.MainActivity;
import cn.gov.mivatra.online.ui.activity.MissionActivity;
import cn.gov.mivatra.online.ui.activity.ScheduleActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

/** Add a mission to the schedule, see it in today's schedule, remove it. */
public class ScheduleTest extends AppTestBase {

    @Test
    public void addSeeAndRemoveAScheduledMission() {
        String phone = newPhone();
        String me = server.createUser(phone, "plan1919", "训练员十九");
        MainActivity main = openSkillPage().get();
        // signed out, the schedule asks for a login first
        tap(main, "日程");
        signInOnOpenedLogin(phone, "plan1919");

        MissionActivity mission = openMission(main, "体能训练", "体能训练任务2").get();
        tap(mission, "添加课表");
        waitForText(mission, "取消课表");
        assertEquals(1, askServer("/v3/is_course_add", "id", me, "curriculum", "61004").getAsJsonObject().get("messageType").getAsInt());

        tap(main, "日程");
        ActivityController<ScheduleActivity> scheduleScreen = openStartedController(ScheduleActivity.class);
        ScheduleActivity schedule = scheduleScreen.get();
        waitForText(schedule, "训练员十九");
        // the course's group is expanded (again, if a reload folded it) to show its missions
        ExpandableListView groups = schedule.findViewById(R.id.lv_more_train);
        waitUntil("the scheduled mission", () -> {
            if (shows(root(schedule), "体能训练") && !groups.isGroupExpanded(0)) {
                tap(schedule, "体能训练");
            }
            return shows(root(schedule), "体能训练任务2");
        });
        show("ScheduleActivity", root(schedule));
        tap(schedule, "体能训练任务2");

        // the scheduled mission opens with its figures, and is taken off the schedule there
        MissionActivity again = openStarted(MissionActivity.class);
        waitForText(again, "体能训练任务2");
        waitForText(again, "14");
        waitForText(again, "15");
        tap(again, "取消课表");
        waitForText(again, "添加课表");
        assertEquals(0, askServer("/v3/is_course_add", "id", me, "curriculum", "61004").getAsJsonObject().get("messageType").getAsInt());

        scheduleScreen.pause().resume();
        waitUntil("the emptied schedule", () -> "暂无数据".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(shows(root(schedule), "体能训练任务2"));
    }

    /** Begun signed out on the mission screen: its own login prompt, then 添加课表 on the same screen. */
    @Test
    public void addToScheduleAfterSigningInFromTheMission() {
        String phone = newPhone();
        String me = server.createUser(phone, "plan2323", "训练员二三");
        MainActivity main = openSkillPage().get();
        ActivityController<MissionActivity> missionScreen = openMission(main, "体能训练", "体能训练任务1");
        MissionActivity mission = missionScreen.get();

        tap(mission, "添加课表");
        signInOnOpenedLogin(phone, "plan2323");
        missionScreen.pause().resume();
        // hidden while the course check is re-sent, so a tap cannot be undone by the answer
        assertEquals(View.GONE, mission.findViewById(R.id.tv_add_mission).getVisibility());
        tap(mission, "添加课表");
        waitForText(mission, "取消课表");
        assertEquals(1, askServer("/v3/is_course_add", "id", me, "curriculum", "61003").getAsJsonObject().get("messageType").getAsInt());
    }
}
