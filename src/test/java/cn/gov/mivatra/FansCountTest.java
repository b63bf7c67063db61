package cn.gov.mivatra;

import android.widget.TextView;

import org.junit.Test;

import cn.gov.mivatra.online.ui.activity.MainActivity;
import cn.gov.mivatra.online.ui.activity.UserActivity;

/** Job 31: my page counts the people who follow me. */
public class FansCountTest extends StateJobsBase {

    @Test
    public void myPageShowsMyFansCount() {
        String me = loginNewUser("有两个粉丝的人");
        for (String fan : new String[]{newUser("粉丝甲"), newUser("粉丝乙")}) api("/v3/mycare_add", "myId", fan, "myCareId", me);
        MainActivity main = startMain();
        tapBottomTab(main, "我的");
        waitUntil("the Mine tab", () -> main.findViewById(R.id.rl_user_info) != null);
        tap(main.findViewById(R.id.rl_user_info));
        UserActivity profile = open(UserActivity.class);
        TextView fans = profile.findViewById(R.id.tv_fans);
        settle("the fans count", () -> "2".contentEquals(fans.getText()));
    }
}
