/*
 * Drives the article comment flow through the real screens and checks each step by a toast, the
 * visible comment list or the server's request log. A signed-in user sends blank text (refused by
 * toast), then a real comment, replies to it through the row's dialog and likes it, watching the
 * like count go from "0" to "1". A second test sends a comment while signed out and expects the
 * login screen with no new comment request. The commentRow helper, shared by these checks, finds
 * the row view that holds a given comment text.
 */
package cn.gov.mivatra;

import org.robolectric.shadows.ShadowToast;
import android.app.Dialog;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import cn.gov.mivatra.daily.business.training.news.ArticleDetailActivity;
import cn.gov.mivatra.online.ui.activity.DefenseLoginActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class CommentTest extends AppTestBase {

    private static final String ARTICLE = "军营开放日：走近国旗护卫队";

    /**
     * A ListView only has child views after layout, so the list is laid out before the text is
     * searched, and the row holding that text is returned.
     */
    private static View commentRow(ListView list, String text) {
        layOut(list);
        return rowOf(findText(list, text));
    }

    /** Comment on an article, reply to the comment, like it; blank text is refused. */
    @Test
    public void commentReplyAndLikeComment() {
        // The name ends in part of a fresh phone number, and the comment and reply texts embed it,
        // so searches by text only match rows this test made.
        String name = "评论者" + newPhone().substring(7);
        signInNewUser(name);
        ArticleDetailActivity article = openArticleFromFeed(ARTICLE);
        EditText input = article.findViewById(R.id.commentEditText);
        TextView send = article.findViewById(R.id.defenseCommentSend);

        input.setText("   ");
        send.performClick();
        // The toast is read straight after the click with no waiting, so the blank-text refusal
        // must happen in the click itself, before any request.
        assertEquals("说点什么吧", ShadowToast.getTextOfLatestToast());

        idle(); // the send button takes one click a frame
        String text = "向国旗护卫队致敬" + name;
        input.setText(text);
        send.performClick();
        waitForToast("评论成功");
        ListView comments = article.findViewById(R.id.articleCommentLV);
        // The new comment only arrives after the server answers, so each poll lays the list out
        // again before looking for the text.
        waitUntil("the new comment", () -> {
            layOut(comments);
            return findText(comments, text) != null;
        });
        View row = commentRow(comments, text);
        // The row found by the comment text must also show its author, the signed-in name.
        assertTrue(visibleTexts(row).contains(name));

        // reply through the dialog the row's reply button opens
        row.findViewById(R.id.defenseCommentReplay).performClick();
        // The reply button's click is expected to have opened this dialog, so the latest dialog is
        // taken as the reply dialog.
        Dialog dialog = ShadowDialog.getLatestDialog();
        String reply = "同感" + name;
        viewsOfType(dialog.getWindow().getDecorView(), EditText.class).get(0).setText(reply);
        clickText(dialog, "确定");
        waitUntil("the reply", () -> {
            layOut(comments);
            // The reply is shown as the replier's name, " 回复 :" and the reply text, with a space
            // before the colon; for replier "评论者1234" and reply "同感评论者1234", the text is "评论者1234
            // 回复 :同感评论者1234".
            return visibleTexts(comments).contains(name + " 回复 :" + reply);
        });

        idle();
        // like the comment
        View row2 = commentRow(comments, text);
        // A freshly posted comment starts with a praise count of "0".
        assertEquals("0", ((TextView) row2.findViewById(R.id.tv_defenseCommentPraise)).getText().toString());
        row2.findViewById(R.id.iv_defenseComment_support).performClick();
        waitForToast("评论点赞成功");
        // The row is looked up again instead of reusing row2, because the list may have rebuilt
        // its row views after the like.
        assertEquals("1", ((TextView) commentRow(comments, text).findViewById(R.id.tv_defenseCommentPraise)).getText().toString());
    }

    /** Signed out, sending a comment opens the login screen and posts nothing. */
    @Test
    public void signedOutCommentOpensLogin() {
        ArticleDetailActivity article = openArticleFromFeed(ARTICLE);
        // Earlier tests may already have posted comments, so the count of /comment/add requests is
        // taken now and compared afterwards; only the difference matters.
        long posts = server.requestLog().stream().filter(p -> p.endsWith("/comment/add")).count();
        ((EditText) article.findViewById(R.id.commentEditText)).setText("未登录的评论");
        article.findViewById(R.id.defenseCommentSend).performClick();
        waitForStart(DefenseLoginActivity.class);
        assertEquals(posts, server.requestLog().stream().filter(p -> p.endsWith("/comment/add")).count());
    }
}
