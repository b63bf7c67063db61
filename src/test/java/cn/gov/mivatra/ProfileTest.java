package cn.gov.mivatra;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;
import android.widget.VideoView;

import org.junit.Test;
import org.robolectric.Shadows;

import cn.gov.mivatra.online.ui.activity.MainActivity;
import cn.gov.mivatra.online.ui.activity.UserActivity;
import cn.gov.mivatra.online.ui.activity.VideoPreviewActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Profile pages. */
public class ProfileTest extends AppTestBase {

    /** From the picture wall to a poster's page: their states (a video one opens its preview), articles, fans (and their count) and follows. */
    @Test
    public void profileShowsStatesArticlesAndFans() {
        String owner = newUser("主页的主人");
        postState(owner, "主人的一条动态");
        postState(owner, "主人的训练视频", "/img/owner_video_cover.png", "/media/owner_train.mp4");
        postArticle(owner, "主人的一篇文章");
        String fan = newUser("主人的粉丝");
        askServer("/v3/mycare_add", "myId", fan, "myCareId", owner);
        String followed = newUser("主人关注的人");
        askServer("/v3/mycare_add", "myId", owner, "myCareId", followed);
        signInNewUser("来访的人");
        MainActivity main = openMain();
        tapTab(main, "秀场");
        View row = rowOf(waitForText(main, "主人的一条动态"));
        tap(row.findViewById(R.id.userName));

        UserActivity profile = openStarted(UserActivity.class);
        waitForText(profile, "主页的主人");
        settle("the fans count", () -> "1".contentEquals(((TextView) profile.findViewById(R.id.tv_fans)).getText()));
        waitForText(profile, "主人的一条动态");
        // a video state's cover opens the preview, which plays that video
        tap(rowOf(waitForText(profile, "主人的训练视频")).findViewById(R.id.sv_video));
        VideoPreviewActivity preview = openStarted(VideoPreviewActivity.class);
        assertEquals(server.origin() + "/media/owner_train.mp4", Shadows.shadowOf((VideoView) preview.findViewById(R.id.videoView)).getVideoURIString());
        tap(profile, R.id.tv_article); // the counts sit in the rows that switch the tabs
        waitForText(profile, "主人的一篇文章");
        tap(profile, R.id.tv_fans);
        waitForText(profile, "主人的粉丝");
        tap(profile, R.id.tv_care);
        waitForText(profile, "主人关注的人");
        show("UserActivity", root(profile));
    }

    /** Mine -> my page -> 更换封面: a picture from the album, cropped, becomes the cover. */
    @Test
    public void changeOwnCover() {
        String me = signInNewUser("换封面的人");
        UserActivity profile = openOwnProfile(openMain());
        assertEquals(me, profile.getIntent().getStringExtra(UserActivity.IDENTIFIER));

        answer(profile, pickAndCrop(profile, R.id.tv_editBgImg), new Intent());
        waitForToast("修改成功！");
        assertTrue(askServer("/v3/userinfo", "id", me).getAsJsonObject().get("facebool").getAsString().contains("/files/"));
    }
}
