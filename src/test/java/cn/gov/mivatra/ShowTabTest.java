package cn.gov.mivatra;

import android.content.Intent;
import android.view.View;

import org.junit.Test;

import cn.gov.mivatra.daily.ui.activity.PicNoContentActivity;

import cn.gov.mivatra.online.ui.activity.MainActivity;
import cn.gov.mivatra.online.ui.activity.StateDetailActivity;
import cn.gov.mivatra.online.ui.activity.UserActivity;

import static org.junit.Assert.assertEquals;

/** Job 23: the Show tab's picture wall leads to a state and to its poster's profile. */
public class ShowTabTest extends AppTestBase {

    @Test
    public void pictureWallOpensStateAndPoster() {
        String poster = newUser("晒图的张三");
        postState(poster, "张三的晒图动态");
        signInNewUser("逛秀场的人");
        MainActivity main = openMain();

        StateDetailActivity detail = openStateFromShowWall(main, "张三的晒图动态");
        show("StateDetailActivity", root(detail));
        waitForText(detail, "晒图的张三");

        View picture = ((androidx.recyclerview.widget.RecyclerView) detail.findViewById(R.id.rv_gallery)).getChildAt(0);
        tap(picture);
        Intent viewer = waitForStart(PicNoContentActivity.class);
        assertEquals(1, viewer.getStringArrayListExtra("picList").size());

        tap(detail, R.id.rl_person);
        UserActivity profile = openStarted(UserActivity.class);
        assertEquals(poster, profile.getIntent().getStringExtra(UserActivity.IDENTIFIER));
        waitForText(profile, "晒图的张三");
        show("UserActivity", root(profile));
    }
}
