/*
 * Tests the state detail screen: liking, commenting, replying, following, collecting, reporting,
 * deleting and playing a state's video. Data is prepared over askServer as other users, and then a
 * new user is signed in and the state is opened from the show wall. Each action is checked twice:
 * by its toast or view in the app, and by asking the server whether it took effect.
 * openCommentedState gathers the shared setup for the two comment tests.
 */
package cn.gov.mivatra;

import org.junit.Test;

import android.view.View;
import android.widget.EditText;

import cn.gov.mivatra.online.ui.activity.MainActivity;
import cn.gov.mivatra.online.ui.activity.ReportActivity;
import cn.gov.mivatra.online.ui.activity.StateDetailActivity;
import cn.gov.mivatra.online.ui.activity.SupportActivity;
import cn.gov.mivatra.online.ui.activity.UserActivity;
import cn.gov.mivatra.online.ui.activity.VideoPreviewActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Open a state and act on it. */
public class StateDetailTest extends AppTestBase {

    /** Like (and see the likers), unlike, comment, follow the author, collect, and open the author's page. */
    @Test
    public void likeCommentFollowAndCollectAState() {
        String author = newUser("发动态的李四");
        String state = postState(author, "李四的训练动态");
        String fan = newUser("先点赞的粉丝");
        // A second user likes the state first, so the likers count starts at one and the likers
        // list has a name to find.
        askServer("/v3/thumbsup", "identifier", fan, "id", state, "type", "34");
        String me = signInNewUser("点赞的人");
        MainActivity main = openMain();
        StateDetailActivity detail = openStateFromShowWall(main, "李四的训练动态");
        waitForText(detail, "发动态的李四");
        android.widget.ImageView like = detail.findViewById(R.id.iv_support);
        // Tapping waits until the like icon has a drawable and the count reads "赞  1" (two
        // spaces), that is, until the screen has loaded the like state and the likers.
        waitUntil("the like state", () -> like.getDrawable() != null);
        waitUntil("the likers", () -> "赞  1".contentEquals(((android.widget.TextView) detail.findViewById(R.id.tv_support)).getText()));

        tap(detail, R.id.ll_support);
        waitForToast("点赞成功");
        // check_support answers a JSON object whose "result" is true once this user has liked the
        // state.
        assertTrue(askServer("/v3/check_support", "data_id", state, "identifier", me).getAsJsonObject().get("result").getAsBoolean());
        // rl_support opens the likers list, which must show the fan who liked first.
        tap(detail, R.id.rl_support);
        SupportActivity likers = openStarted(SupportActivity.class);
        waitForText(likers, "先点赞的粉丝");

        // A second tap on the same view takes the like back, and check_support then answers false.
        tap(detail, R.id.ll_support);
        waitForToast("取消点赞成功");
        assertEquals(false, askServer("/v3/check_support", "data_id", state, "identifier", me).getAsJsonObject().get("result").getAsBoolean());

        typeInto(detail, R.id.et_input, "加油！");
        tap(detail, R.id.tv_commit);
        waitForToast("评论成功");
        // The comment list is searched for getUTF8's form of the text, not the text as typed.
        assertTrue(askServer("/v3/dynamic_commentlists", "dynamic_id", state).toString().contains(cn.gov.mivatra.utils.StringUtils.getUTF8("加油！")));

        tap(detail, R.id.iv_care);
        // Following gives no awaited toast, so is_care is polled until its messageType is 1.
        waitUntil("the follow", () -> askServer("/v3/is_care", "identifier", me, "queryIdentifier", author)
                .getAsJsonObject().get("messageType").getAsInt() == 1);

        tap(detail, R.id.iv_state_collect);
        waitForToast("收藏成功");

        tap(detail, R.id.tv_user_name); // the poster's name, in the row that opens their page
        // UserActivity must receive the poster's identifier under its IDENTIFIER extra.
        assertEquals(author, openStarted(UserActivity.class).getIntent().getStringExtra(UserActivity.IDENTIFIER));
    }

    /** The poster deletes their own state from its detail screen: its confirmation shows only once 删除 is chosen. */
    @Test
    public void deleteOwnState() {
        String me = signInNewUser("删动态的人");
        postState(me, "马上要删掉的动态");
        MainActivity main = openMain();
        StateDetailActivity detail = openStateFromShowWall(main, "马上要删掉的动态");

        androidx.appcompat.widget.Toolbar bar = detail.findViewById(R.id.topReLayout);
        // For the poster's own state the toolbar's delete item is visible, while the delete button
        // stays hidden until that item is chosen.
        assertTrue(bar.getMenu().findItem(R.id.menu_delete).isVisible());
        assertFalse(detail.findViewById(R.id.btn_delete).isShown());
        bar.getMenu().performIdentifierAction(R.id.menu_delete, 0);
        assertTrue(detail.findViewById(R.id.btn_delete).isShown());
        tap(detail, R.id.btn_delete);
        waitForToast("已删除");
        // After deletion the poster's state list on the server is empty.
        assertEquals(0, askServer("/v3/dynamiclists", "id", me).getAsJsonArray().size());
    }

    /** Reply to a comment, then report it (the report screen answers by itself, no request). */
    @Test
    public void replyToACommentAndReportIt() {
        String author = newUser("等评论的作者");
        String state = postState(author, "等评论的动态");
        String first = newUser("先评论的人");
        // The comment is posted on the server by another user, so the signed-in reader sees it on
        // opening.
        askServer("/v3/comment", "identifier", first, "id", state, "content", "第一条评论", "comment_type", "7");
        signInNewUser("回复评论的人");
        MainActivity main = openMain();
        StateDetailActivity detail = openStateFromShowWall(main, "等评论的动态");

        // rowOf gives the comment's row, so the reply and menu buttons found below belong to that
        // comment.
        View comment = rowOf(waitForText(detail, "第一条评论"));
        tap(comment.findViewById(R.id.defenseCommentReplay));
        // The reply dialog is the latest dialog shown, and its first EditText takes the reply.
        android.app.Dialog reply = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        viewsOfType(reply.getWindow().getDecorView(), EditText.class).get(0).setText("谢谢鼓励");
        clickText(reply, "确定");
        waitForToast("评论回复成功");
        assertTrue(askServer("/v3/dynamic_commentlists", "dynamic_id", state).toString()
                .contains(cn.gov.mivatra.utils.StringUtils.getUTF8("谢谢鼓励")));

        tap(comment.findViewById(R.id.defenseCommentMenu));
        // The comment menu is a PopupWindow, fetched as the latest one the application shadow
        // recorded.
        android.widget.PopupWindow menu = org.robolectric.Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        menu.getContentView().findViewById(R.id.button_report).performClick();
        ReportActivity report = openStarted(ReportActivity.class);
        tap(report, R.id.rep1);
        ((androidx.appcompat.widget.Toolbar) report.findViewById(R.id.reportToolbar)).getMenu().performIdentifierAction(R.id.report, 0);
        waitForToast("举报成功！");
        // The class-name prefix also matches nested and anonymous classes of ReportActivity, so
        // the wait ends only when no thread is running any of its code.
        waitUntil("the report's worker thread to end", () -> Thread.getAllStackTraces().values().stream()
                .flatMap(java.util.Arrays::stream).noneMatch(f -> f.getClassName().startsWith(ReportActivity.class.getName())));
    }

    /** A comment liked before a new comment goes on top does not make the new top comment count as liked. */
    @Test
    public void likeTheTopCommentAfterANewComment() {
        StateDetailActivity detail = openCommentedState("等点赞的动态", "点赞评论的人");
        tap(rowOf(waitForText(detail, "第一条评论")).findViewById(R.id.iv_defenseComment_support));
        waitForToast("点赞成功");

        typeInto(detail, R.id.et_input, "我的评论");
        tap(detail, R.id.tv_commit);
        waitForToast("评论成功");
        // Counts the like requests so far; for example, with 1 logged before, the wait below ends
        // when 2 are logged.
        long likes = server.requestLog().stream().filter(p -> p.endsWith("/v3/thumbsup")).count();
        tap(rowOf(waitForText(detail, "我的评论")).findViewById(R.id.iv_defenseComment_support));
        // The new top comment must not be refused as already liked.
        assertFalse("您已经赞过了，不用重复点赞".equals(org.robolectric.shadows.ShadowToast.getTextOfLatestToast()));
        waitUntil("the like request", () -> server.requestLog().stream().filter(p -> p.endsWith("/v3/thumbsup")).count() == likes + 1);
    }

    /** A reply with a percent sign shows under the comment as typed. */
    @Test
    public void aReplyShowsAsTyped() {
        StateDetailActivity detail = openCommentedState("等回复的动态", "回复的人");
        tap(rowOf(waitForText(detail, "第一条评论")).findViewById(R.id.defenseCommentReplay));
        android.app.Dialog reply = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        viewsOfType(reply.getWindow().getDecorView(), EditText.class).get(0).setText("完成率100%");
        clickText(reply, "确定");
        waitForToast("评论回复成功");
        // The reply shows as the reader's name, a full-width colon and the text, with the percent
        // sign kept.
        waitForText(detail, "回复的人：完成率100%");
    }

    /** Opens, signed in as a new user named reader, a state titled title whose one comment is 第一条评论. */
    private static StateDetailActivity openCommentedState(String title, String reader) {
        // The author is a new user named after the title with "的作者" appended.
        String state = postState(newUser(title + "的作者"), title);
        askServer("/v3/comment", "identifier", newUser("先评论的人"), "id", state, "content", "第一条评论", "comment_type", "7");
        signInNewUser(reader);
        return openStateFromShowWall(openMain(), title);
    }

    /** A video state: tapping its video plays the state's own clip in the preview screen. */
    @Test
    public void playAStatesVideo() {
        String author = newUser("拍视频的王五");
        // The cover and the video are passed as server paths.
        postState(author, "王五的训练视频", "/img/video_cover.png", "/media/wangwu_train.mp4");
        signInNewUser("看视频的人");
        MainActivity main = openMain();
        StateDetailActivity detail = openStateFromShowWall(main, "王五的训练视频");

        tap(detail, R.id.sv_video);
        VideoPreviewActivity preview = openStarted(VideoPreviewActivity.class);
        // The expected clip is the video path resolved against the server's origin. Both the
        // preview's VIDEOPATH extra and its VideoView must carry it.
        String clip = server.origin() + "/media/wangwu_train.mp4";
        assertEquals(clip, preview.getIntent().getStringExtra(VideoPreviewActivity.VIDEOPATH));
        assertEquals(clip, org.robolectric.Shadows.shadowOf((android.widget.VideoView) preview.findViewById(R.id.videoView)).getVideoURIString());
    }
}
