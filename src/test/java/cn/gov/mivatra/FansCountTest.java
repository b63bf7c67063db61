package cn.gov.mivatra;

import android.widget.TextView;

import org.junit.Test;

import cn.gov.mivatra.online.ui.activity.MainActivity;
import cn.gov.mivatra.online.ui.activity.UserActivity;

/** Job 31: my page counts the people who follow me. */
public class FansCountTest extends AppTestBase {

    @Test
    public void myPageShowsMyFansCount() {
        String me = signInNewUser("有两个粉丝的人");
        for (String fan : new String[]{newUser("粉丝甲"), newUser("粉丝乙")}) askServer("/v3/mycare_add", "myId", fan, "myCareId", me);
        UserActivity profile = openOwnProfile(openMain());
        TextView fans = profile.findViewById(R.id.tv_fans);
        settle("the fans count", () -> "2".contentEquals(fans.getText()));
    }
}
