package cn.gov.mivatra;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import cn.gov.mivatra.daily.business.training.news.ArticleDetailActivity;
import cn.gov.mivatra.online.ui.activity.DefenseLoginActivity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

public class CommentTest extends ContentTestBase {

    private static final String ARTICLE = "军营开放日：走近国旗护卫队";

    private static View rowOf(ListView list, String text) {
        layOut(list);
        View v = findText(list, text);
        assertNotNull("no comment \"" + text + "\"", v);
        while (v.getParent() != list) {
            v = (View) v.getParent();
        }
        return v;
    }

    private static EditText editTextIn(View v) {
        if (v instanceof EditText) {
            return (EditText) v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                EditText e = editTextIn(((ViewGroup) v).getChildAt(i));
                if (e != null) {
                    return e;
                }
            }
        }
        return null;
    }

    /** Job 15: comment on an article, reply to the comment, like it; blank text is refused. */
    @Test
    public void commentReplyAndLikeComment() {
        String name = "评论者" + uniquePhone().substring(7);
        signIn(name);
        ArticleDetailActivity article = ArticleTest.openFromFeed(ARTICLE);
        EditText input = article.findViewById(R.id.commentEditText);
        TextView send = article.findViewById(R.id.defenseCommentSend);

        input.setText("   ");
        send.performClick();
        assertEquals("说点什么吧", lastToast());

        shadowOf(Looper.getMainLooper()).idle(); // the send button takes one click a frame
        String text = "向国旗护卫队致敬" + name;
        input.setText(text);
        send.performClick();
        waitToast("评论成功");
        ListView comments = article.findViewById(R.id.articleCommentLV);
        waitUntil("the new comment", () -> {
            layOut(comments);
            return findText(comments, text) != null;
        });
        View row = rowOf(comments, text);
        assertTrue(visibleTexts(row).contains(name));

        // reply through the dialog the row's reply button opens
        row.findViewById(R.id.defenseCommentReplay).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        String reply = "同感" + name;
        editTextIn(dialog.getWindow().getDecorView()).setText(reply);
        clickText(dialog, "确定");
        waitUntil("the reply", () -> {
            layOut(comments);
            return visibleTexts(comments).contains(name + " 回复 :" + reply);
        });

        shadowOf(Looper.getMainLooper()).idle();
        // like the comment
        View row2 = rowOf(comments, text);
        assertEquals("0", ((TextView) row2.findViewById(R.id.tv_defenseCommentPraise)).getText().toString());
        row2.findViewById(R.id.iv_defenseComment_support).performClick();
        waitToast("评论点赞成功");
        assertEquals("1", ((TextView) rowOf(comments, text).findViewById(R.id.tv_defenseCommentPraise)).getText().toString());
    }

    /** Job 15: signed out, sending a comment opens the login screen and posts nothing. */
    @Test
    public void signedOutCommentOpensLogin() {
        ArticleDetailActivity article = ArticleTest.openFromFeed(ARTICLE);
        long posts = server.requestLog().stream().filter(p -> p.endsWith("/comment/add")).count();
        ((EditText) article.findViewById(R.id.commentEditText)).setText("未登录的评论");
        article.findViewById(R.id.defenseCommentSend).performClick();
        assertEquals(DefenseLoginActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertEquals(posts, server.requestLog().stream().filter(p -> p.endsWith("/comment/add")).count());
    }
}
