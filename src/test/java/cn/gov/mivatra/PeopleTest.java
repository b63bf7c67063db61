package cn.gov.mivatra;

import android.view.View;
import android.widget.TextView;

import org.junit.Test;

import cn.gov.mivatra.online.ui.activity.MainActivity;
import cn.gov.mivatra.online.ui.activity.UserActivity;
import cn.gov.mivatra.online.ui.fragment.MyFansFragment;

import static org.junit.Assert.assertEquals;

/** Experts and same-school mates; follow, unfollow, my follows and fans. */
public class PeopleTest extends AppTestBase {

    private static boolean follows(String me, String other) {
        return askServer("/v3/is_care", "identifier", me, "queryIdentifier", other).getAsJsonObject().get("messageType").getAsInt() == 1;
    }

    /** 秀场 -> 达人: the experts (with a follow button) and mates from my school, who open their pages. */
    @Test
    public void expertsAndSchoolMates() {
        String mate = newUser("南山的同学");
        askServer("/v3/update_userinfo", "id", mate, "school_id", "9010");
        String phone = newPhone();
        String me = server.createUser(phone, PASSWORD, "南山的我");
        askServer("/v3/update_userinfo", "id", me, "school_id", "9010");
        signInAs(phone, PASSWORD);
        MainActivity main = openMain();
        openShowPage(main, "达人");

        View talents = waitForFragment(main, cn.gov.mivatra.online.ui.fragment.show.TalentFragment.class).getView();
        View expert = rowOf(waitForTextIn(talents, "刘强"));
        tap(expert.findViewById(R.id.talentCare));
        waitForToast("关注成功");
        waitUntil("the follow", () -> follows(me, "u1005"));

        tap(waitForText(main, "南山的同学"));
        UserActivity page = openStarted(UserActivity.class);
        assertEquals(mate, page.getIntent().getStringExtra(UserActivity.IDENTIFIER));
    }

    /** Mine -> my page -> fans: 回粉 follows a fan back, and the row then shows the follow as mutual. */
    @Test
    public void followAFanBack() {
        String phone = newPhone();
        String me = server.createUser(phone, PASSWORD, "有粉丝的我");
        String fan = newUser("等回粉的粉丝");
        askServer("/v3/mycare_add", "myId", fan, "myCareId", me);
        signInAs(phone, PASSWORD);
        UserActivity mine = openOwnProfile(openMain());
        tap(mine, R.id.tv_fans);
        View fans = waitForFragment(mine, MyFansFragment.class).getView(); // the fan shows under my follows too, once followed
        waitForTextIn(fans, "等回粉的粉丝");
        finishRequests(); // the list is asked for twice at start, and a later answer replaces the rows
        TextView button = rowOf(waitForTextIn(fans, "等回粉的粉丝")).findViewById(R.id.iv_care);
        assertEquals("回粉", button.getText().toString());
        tap(button);
        waitUntil("the follow back", () -> follows(me, fan));
        waitUntil("the mutual follow", () -> "已关注".contentEquals(((TextView) rowOf(waitForTextIn(fans, "等回粉的粉丝")).findViewById(R.id.iv_care)).getText()));
    }

    /** Follow someone on their page, find them under my follows, then unfollow. */
    @Test
    public void followSeeFollowsThenUnfollow() {
        String other = newUser("被关注的人");
        postState(other, "被关注的人的动态");
        String phone = newPhone();
        String me = server.createUser(phone, PASSWORD, "关注别人的我");
        signInAs(phone, PASSWORD);
        MainActivity main = openMain();
        tapTab(main, "秀场");
        tap(rowOf(waitForText(main, "被关注的人的动态")).findViewById(R.id.userName));
        UserActivity page = openStarted(UserActivity.class);
        waitForText(page, "被关注的人");
        tap(page, R.id.tv_care_nocare);
        waitUntil("the follow", () -> follows(me, other));

        tapTab(main, "我的");
        tap(main.findViewById(R.id.ll_mine_care));
        UserActivity mine = openStarted(UserActivity.class);
        waitForText(mine, "被关注的人");

        waitUntil("the follow button", () -> page.findViewById(R.id.iv_state_care).getVisibility() == View.VISIBLE);
        tap(page, R.id.iv_state_care);
        waitUntil("the unfollow", () -> !follows(me, other));
    }
}
