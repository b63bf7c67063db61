/*
 * Publishes states from the main screen's "+" button and from a mission's upload button, then
 * checks the results on the server. Album pictures or a captured video lead to the publish screen,
 * where text is entered and submitted. Posting succeeds when the publish screen finishes, and the
 * server's list of the user's states is then read back. Text that is only spaces must show a
 * prompt, and must send no upload and post no state.
 */
package cn.gov.mivatra;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.widget.EditText;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import java.io.ByteArrayInputStream;

import cn.gov.mivatra.online.ui.activity.MainActivity;
import cn.gov.mivatra.online.ui.activity.MissionActivity;
import cn.gov.mivatra.online.ui.activity.MissionListActivity;
import cn.gov.mivatra.online.ui.activity.PublishActivity;
import cn.gov.mivatra.online.ui.activity.VideoActivity;
import cn.gov.mivatra.online.ui.activity.VideoPreviewActivity;
import cn.gov.mivatra.utils.StringUtils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Post a state with pictures or a video from the "+" button. */
public class PublishStateTest extends AppTestBase {

    /** "+" -> 图片: the album's pictures are compressed, uploaded and posted; the state is listed. */
    @Test
    public void postPicturesFromPlusButton() {
        String me = signInNewUser("晒图人");
        MainActivity main = openMain();
        tap(main, R.id.iv_show);
        // The "+" tap shows the overlay that holds the picture and video choices.
        assertEquals(View.VISIBLE, main.findViewById(R.id.rl_cover).getVisibility());
        tap(main, R.id.rd_pic);
        pickFromAlbum(main, "pick1.png", "pick2.png");

        PublishActivity publish = openStarted(PublishActivity.class);
        ((EditText) publish.findViewById(R.id.et_publish)).setText("周末的训练照片");
        tap(publish, R.id.tv_publish);
        waitUntil("the state to be posted", publish::isFinishing);
        waitForToast("已发布！");

        JsonArray mine = askServer("/v3/dynamiclists", "id", me).getAsJsonArray();
        // Exactly one state, holding the typed text and both picked pictures.
        assertEquals(1, mine.size());
        JsonObject state = mine.get(0).getAsJsonObject();
        // The server keeps the text in an encoded form, so parseUTF8 turns it back before
        // comparing.
        assertEquals("周末的训练照片", StringUtils.parseUTF8(state.get("text_content").getAsString()));
        assertEquals(2, state.getAsJsonArray("images").size());
    }

    /** "+" -> 视频: the camera's clip reaches the publish screen, plays in the preview, and is posted. */
    @Test
    public void postVideoFromPlusButton() {
        String me = signInNewUser("拍视频的人");
        MainActivity main = openMain();
        // Camera and microphone are granted up front, so the video screen goes straight to the
        // capture intent.
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                android.Manifest.permission.CAMERA, android.Manifest.permission.RECORD_AUDIO);
        tap(main, R.id.iv_show);
        tap(main, R.id.rd_video);
        VideoActivity video = openStarted(VideoActivity.class);
        Intent capture = waitForAction(MediaStore.ACTION_VIDEO_CAPTURE);

        // A short byte stream is registered for this content address, so the app can read the clip
        // the camera result points to.
        Uri clip = Uri.parse("content://media/external/video/media/77");
        Shadows.shadowOf(RuntimeEnvironment.getApplication().getContentResolver()).registerInputStream(clip,
                new ByteArrayInputStream(new byte[]{0, 0, 0, 24, 'f', 't', 'y', 'p', 'm', 'p', '4', '2'}));
        Shadows.shadowOf(video).receiveResult(capture, Activity.RESULT_OK, new Intent().setData(clip));

        PublishActivity publish = openStarted(PublishActivity.class);
        assertEquals(View.VISIBLE, publish.findViewById(R.id.fl_video).getVisibility());
        tap(publish, R.id.player);
        Intent preview = waitForStart(VideoPreviewActivity.class);
        // The preview gets the path of the clip as an .mp4 file.
        assertTrue(preview.getStringExtra(VideoPreviewActivity.VIDEOPATH).endsWith(".mp4"));

        ((EditText) publish.findViewById(R.id.et_publish)).setText("一段训练视频");
        tap(publish, R.id.tv_publish);
        waitUntil("the video state to be posted", publish::isFinishing);

        JsonObject state = askServer("/v3/dynamiclists", "id", me).getAsJsonArray().get(0).getAsJsonObject();
        assertEquals("一段训练视频", StringUtils.parseUTF8(state.get("text_content").getAsString()));
        // A video state stores its video address in video_content, not in images.
        assertTrue(state.get("video_content").getAsString().endsWith(".mp4"));
    }

    /** A mission's 上传成果 button: the pictures are posted linked to the mission, whose results list shows them. */
    @Test
    public void postResultFromMissionScreen() {
        signInNewUser("晒成果的人");
        MainActivity main = openMain();
        tap(main, "技能训练");
        tap(main, "队列训练");
        MissionListActivity missions = openStarted(MissionListActivity.class);
        tap(missions, "队列训练任务2");
        MissionActivity mission = openStarted(MissionActivity.class);

        tap(mission, R.id.tv_upload_my_tran);
        PublishActivity publish = openStarted(PublishActivity.class);
        tap(publish.findViewById(R.id.dv_publish_pic));
        pickFromAlbum(publish, "result1.png");
        android.widget.GridView grid = publish.findViewById(R.id.gv_pics);
        // After one picture is picked, the grid's count must reach 2.
        waitUntil("the picture in the grid", () -> grid.getAdapter().getCount() == 2);
        ((EditText) publish.findViewById(R.id.et_publish)).setText("任务二完成打卡");
        tap(publish, R.id.tv_publish);
        waitUntil("the result to be posted", publish::isFinishing);

        // Results are fetched by mission id 61002, and the text is compared in the same encoding
        // the server uses.
        String results = askServer("/v3/achievement_train", "id", "61002").toString();
        assertTrue(results, results.contains(StringUtils.getUTF8("任务二完成打卡")));
        // The mission list is still open, so tapping the mission again opens a new mission screen,
        // which must now list the result.
        tap(missions, "队列训练任务2");
        waitForText(openStarted(MissionActivity.class), "任务二完成打卡");
    }

    /** Without any text the publish button only asks for some; nothing is uploaded or posted. */
    @Test
    public void emptyTextIsNotPosted() {
        String me = signInNewUser("没写字的人");
        MainActivity main = openMain();
        tap(main, R.id.iv_show);
        tap(main, R.id.rd_pic);
        pickFromAlbum(main, "pick3.png");

        PublishActivity publish = openStarted(PublishActivity.class);
        ((EditText) publish.findViewById(R.id.et_publish)).setText("   ");
        // The log size is recorded here, so only requests made after the tap are checked for
        // uploads.
        int uploads = server.requestLog().size();
        tap(publish, R.id.tv_publish);
        waitForToast("说点什么吧……");
        assertTrue(!publish.isFinishing());
        assertTrue(requestsSince(uploads).stream().noneMatch(r -> r.contains("/v3/upload")));
        // The server must hold no state for this user.
        assertEquals(0, askServer("/v3/dynamiclists", "id", me).getAsJsonArray().size());
    }
}
