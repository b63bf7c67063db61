package cn.gov.mivatra.legacy;

import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import cn.gov.mivatra.R;
import cn.gov.mivatra.daily.ui.activity.CommentActivity;
import cn.gov.mivatra.daily.ui.activity.ReCommentActivity;

import static org.junit.Assert.assertFalse;

public class LegacyCommentTest extends LegacyTestBase {

    private static final String ITEM = "23026_20001";

    /** The comment screen of a news item: list, like a comment, send one, open a comment's replies. */
    @Test
    public void commentsListLikeSendAndReplies() {
        Intent in = new Intent().putExtra("itemId", ITEM); // as NewsDetailActivity opens it
        CommentActivity comments = Robolectric.buildActivity(CommentActivity.class, in).setup().get();
        RecyclerView list = comments.findViewById(R.id.commentRecycler);
        waitUntil("comments", () -> {
            layOut(list);
            return findText(list, "支持国防教育！") != null;
        });
        show("comments", list);
        assertFalse(visibleTexts(list).contains("回复内容")); // top-level comments quote no reply

        // like a comment: the count goes up on screen and on the server
        int before = likesOf("90002");
        tap(rowOf(findText(list, "支持国防教育！")).findViewById(R.id.userStatus)); // the thumb inside the like area
        waitUntil("like stored", () -> likesOf("90002") == before + 1);

        // send a comment through the input dialog
        String text = "老版评论" + System.nanoTime();
        comments.findViewById(R.id.commentEditLayout).performClick();
        Dialog input = ShadowDialog.getLatestDialog();
        viewsOfType(input.getWindow().getDecorView(), EditText.class).get(0).setText(text);
        clickText(input, "确定");
        waitUntil("comment stored", () -> askServer("/v4/i/comments/commentlist.json", "itemid", ITEM).toString().contains(text));
        waitUntil("comment shown", () -> {
            layOut(list);
            return findText(list, text) != null;
        });

        // a comment's replies
        clickRow(list, "写得很好，学到了。");
        ReCommentActivity replies = openStarted(ReCommentActivity.class);
        waitUntil("replies", () -> {
            layOut(replies.findViewById(R.id.reCommentRecycler));
            return findText(replies.findViewById(R.id.reCommentRecycler), "同感。") != null;
        });
        show("replies", root(replies));

        // reply to it
        String reply = "老版回复" + System.nanoTime();
        tap(replies, R.id.reCommentEditLayout);
        Dialog box = ShadowDialog.getLatestDialog();
        viewsOfType(box.getWindow().getDecorView(), EditText.class).get(0).setText(reply);
        clickText(box, "确定");
        waitUntil("reply stored", () -> askServer("/v4/i/comments/replycomment.json", "Comment_sonID", "90001").toString().contains(reply));
    }

    /** A comment just sent goes on top; the comment now in the row liked before can still be liked. */
    @Test
    public void sentCommentDoesNotBlockLikingTheNextRow() {
        Intent in = new Intent().putExtra("itemId", ITEM);
        CommentActivity comments = Robolectric.buildActivity(CommentActivity.class, in).setup().get();
        RecyclerView list = comments.findViewById(R.id.commentRecycler);
        waitUntil("comments", () -> {
            layOut(list);
            return findText(list, "写得很好，学到了。") != null && findText(list, "支持国防教育！") != null;
        });

        int older = likesOf("90001");
        tap(rowOf(findText(list, "写得很好，学到了。")).findViewById(R.id.userStatus));
        waitUntil("like stored", () -> likesOf("90001") == older + 1);

        // the sent comment moves every row down one, so the next newer comment takes the liked row
        String text = "老版评论" + System.nanoTime();
        comments.findViewById(R.id.commentEditLayout).performClick();
        Dialog input = ShadowDialog.getLatestDialog();
        viewsOfType(input.getWindow().getDecorView(), EditText.class).get(0).setText(text);
        clickText(input, "确定");
        waitUntil("comment shown", () -> {
            layOut(list);
            return findText(list, text) != null;
        });

        int newer = likesOf("90002");
        tap(rowOf(findText(list, "支持国防教育！")).findViewById(R.id.userStatus));
        waitUntil("second like stored", () -> likesOf("90002") == newer + 1);
    }

    private static int likesOf(String commentId) {
        for (com.google.gson.JsonElement e : askServer("/v4/i/comments/commentlist.json", "itemid", ITEM).getAsJsonArray()) {
            if (e.getAsJsonObject().get("comment_id").getAsString().endsWith("_" + commentId)) {
                return e.getAsJsonObject().get("like_num").getAsInt();
            }
        }
        throw new AssertionError("no comment " + commentId);
    }
}
