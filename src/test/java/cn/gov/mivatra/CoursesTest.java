/*
 * Walks the skill page's compulsory and elective course lists down to a course's mission list and
 * a single mission, by tapping texts and waiting for the next screen. A second test first views
 * one course and mission online, then goes offline and reopens the same screens. It reads the
 * server log from the point of going offline and checks that none of the course, subject list or
 * subject detail endpoints were asked for again.
 */
package cn.gov.mivatra;


import org.junit.Test;

import cn.gov.mivatra.online.ui.activity.MainActivity;
import cn.gov.mivatra.online.ui.activity.MissionActivity;
import cn.gov.mivatra.online.ui.activity.MissionListActivity;

import static org.junit.Assert.assertFalse;

/** Browse the compulsory and elective courses of the skill page and a course's missions. */
public class CoursesTest extends AppTestBase {

    /**
     * Only a start screen is taken from openStarted, so each tap is followed by opening the
     * activity it asked for before its texts are checked.
     */
    @Test
    public void browseCoursesAndTheirMissions() {
        MainActivity main = openSkillPage().get();
        // 必修课: the compulsory courses, each with its number of missions
        waitForText(main, "队列训练");
        waitForText(main, "立正、稍息、转体与齐步走");
        waitForText(main, "2个课程");
        waitForText(main, "体能训练");
        show("SkillFragment 必修课", skillFragment(main).getView());

        tap(main, "队列训练");
        // The tap on a course is expected to have started MissionListActivity; openStarted builds
        // that screen so its texts can be awaited.
        MissionListActivity list = openStarted(MissionListActivity.class);
        waitForText(list, "队列训练任务1");
        waitForText(list, "2个课程");
        tap(list, "队列训练任务2");
        show("MissionListActivity", root(list));

        MissionActivity mission = openStarted(MissionActivity.class);
        waitForText(mission, "队列训练任务2");
        waitForText(mission, "队列训练的第2个任务");
        waitForText(mission, "14");

        // 拓展课: the elective courses
        tap(main, "拓展课");
        tap(main, "野外生存");
        show("SkillFragment 拓展课", skillFragment(main).getView());
        MissionListActivity electives = openStarted(MissionListActivity.class);
        waitForText(electives, "野外生存任务1");
        waitForText(electives, "辨向、取水与宿营");
    }

    /** Courses, missions and actions seen once stay readable offline, from the app's cache. */
    @Test
    public void coursesSeenOnceShowOffline() {
        MainActivity online = openSkillPage().get();
        // Opening the mission and waiting for its third action makes the course, mission list and
        // mission detail load once while the server is reachable.
        waitForText(openMission(online, "队列训练", "队列训练任务1").get(), "队列训练动作3");

        goOffline();
        // The log size at this point marks where the offline requests begin; requestsSince(asked)
        // returns only the paths logged after it.
        int asked = server.requestLog().size();
        MainActivity offline = openSkillPage().get();
        tap(offline, "队列训练");
        MissionListActivity list = openStarted(MissionListActivity.class);
        waitForText(list, "立正、稍息、转体与齐步走");
        tap(list, "队列训练任务1");
        MissionActivity mission = openStarted(MissionActivity.class);
        waitForText(mission, "队列训练动作3");
        // Other requests may still be made offline; only the three course-data endpoints must be
        // absent, which shows the screens were filled without asking for them again.
        for (String path : requestsSince(asked)) {
            assertFalse(path, path.contains("/v3/courses_jsxl_must") || path.contains("/v3/subjectlists") || path.contains("/v3/subject_detail"));
        }
    }
}
