package cn.gov.mivatra;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.viewpager.widget.ViewPager;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.time.Duration;
import java.util.ArrayList;

import cn.gov.mivatra.daily.ui.activity.PicNoContentActivity;
import cn.gov.mivatra.online.ui.activity.MainActivity;
import cn.gov.mivatra.online.ui.activity.StateDetailActivity;
import cn.gov.mivatra.online.ui.activity.UserActivity;
import cn.gov.mivatra.online.ui.activity.VideoPreviewActivity;
import cn.gov.mivatra.online.ui.fragment.show.ShowPicFragment;
import cn.gov.mivatra.utils.FileCache;
import cn.gov.mivatra.utils.StringUtils;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Pictures full screen and video preview, opened from states. */
public class PicturesTest extends AppTestBase {

    /** A state posted by a user (as the publish screen does). */
    static void postState(String identifier, String images, String video) throws Exception {
        HttpURLConnection post = (HttpURLConnection) new URL(server.origin() + "/v3/send_dynamic?user_identifier=" + identifier
                + "&text_content=" + URLEncoder.encode("图片", "UTF-8") + "&imagex_content=" + URLEncoder.encode(images, "UTF-8")
                + "&video_content=" + URLEncoder.encode(video, "UTF-8")).openConnection();
        post.setRequestMethod("POST");
        assertEquals(200, post.getResponseCode());
    }

    /** From a state on the Show wall: swipe, save refused, then save allowed. */
    @Test
    public void swipeAndSavePicture() throws Exception {
        String author = server.createUser("1372" + String.format("%07d", System.nanoTime() % 10000000), "secret1", "picture-user");
        postState(author, server.origin() + "/img/pictures-test_0.png," + server.origin() + "/img/pictures-test_1.png", "");
        MainActivity main = ShareTest.showTab(0);
        ShareTest.tapRowWith(ShareTest.waitFragment(main, ShowPicFragment.class).getView(), "picture-user");
        StateDetailActivity state = SettingsTest.open(StateDetailActivity.class);
        ShareTest.tapFirstRow(state.findViewById(R.id.rv_gallery));
        PicNoContentActivity pictures = SettingsTest.open(PicNoContentActivity.class);
        ArrayList<String> list = pictures.getIntent().getStringArrayListExtra("picList");
        TextView count = pictures.findViewById(R.id.pictureCount);
        assertEquals("1 / " + list.size(), count.getText().toString());
        assertTrue(list.size() > 1);
        ((ViewPager) pictures.findViewById(R.id.pictureViewPager)).setCurrentItem(1);
        assertEquals("2 / " + list.size(), count.getText().toString());

        // Storage permission asked and refused.
        SettingsTest.tap(pictures.findViewById(R.id.pictureDown));
        String[] asked = Shadows.shadowOf(pictures).getLastRequestedPermission().requestedPermissions;
        assertArrayEquals(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, asked);
        pictures.onRequestPermissionsResult(2, asked, new int[]{PackageManager.PERMISSION_DENIED});
        assertEquals("您没有授权SD卡写权限，保存图片失败", ShadowToast.getTextOfLatestToast());

        // Allowed: the shown (second) picture is saved to the camera folder.
        new File(FileCache.getSystemCameraDirectory()).mkdirs(); // a phone has its camera folder
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        SettingsTest.tap(pictures.findViewById(R.id.pictureDown));
        waitUntil("the download", () -> "下载成功".equals(ShadowToast.getTextOfLatestToast()));
        String shown = list.get(1);
        File saved = new File(FileCache.getSystemCameraDirectory(), StringUtils.getMD5Str(shown) + ".jpg");
        assertTrue(saved.length() > 0);
    }

    /** A state with a video in the own profile opens the video preview, which plays that address. */
    @Test
    @Config(qualifiers = "h2000dp") // the profile's fixed header leaves its state list no room on a short screen
    public void previewVideoOfState() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        String me = MainTabsTest.signIn("video-user");
        String video = server.origin() + "/media/state-video.mp4";
        postState(me, server.origin() + "/img/video-cover.png", video); // a video state carries its cover picture

        MainTabsTest.tapTab(main, 4);
        main.findViewById(R.id.rl_user_info).performClick();
        UserActivity profile = SettingsTest.open(UserActivity.class);
        View[] cover = new View[1];
        waitUntil("the video state", () -> {
            Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            cover[0] = profile.findViewById(R.id.sv_video);
            return cover[0] != null && cover[0].isShown();
        });
        cover[0].performClick();
        VideoPreviewActivity preview = SettingsTest.open(VideoPreviewActivity.class);
        VideoView player = preview.findViewById(R.id.videoView);
        assertEquals(video, Shadows.shadowOf(player).getVideoURIString());
    }
}
