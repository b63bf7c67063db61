/*
 * Tests the article writer: choosing a cover, editing, saving and deleting drafts, previewing and
 * publishing. openWriter reaches WriteArticleActivity from the main screen, and openDrafts saves a
 * draft on the server first and then opens the drafts list from the writer's menu. After each
 * action the server's person list is queried with publish_status "0" for drafts or "1" for
 * published articles. The cover flow is driven by answering the pick and crop intents the writer
 * starts.
 */
package cn.gov.mivatra;

import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import androidx.appcompat.widget.Toolbar;

import com.google.gson.JsonArray;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

import cn.gov.mivatra.online.ui.activity.ArticlePreviewActivity;
import cn.gov.mivatra.online.ui.activity.DraftActivity;
import cn.gov.mivatra.online.ui.activity.MainActivity;
import cn.gov.mivatra.online.ui.activity.WriteArticleActivity;
import cn.gov.mivatra.utils.FileCache;
import cn.gov.mivatra.widget.richeditor.RichEditor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Write an article with a cover, keep it as a draft, reopen it from the drafts, preview and publish it. */
public class WriteArticleTest extends AppTestBase {

    /**
     * The writer is reached by tapping iv_show and then rd_article on the main screen.
     */
    private static WriteArticleActivity openWriter(MainActivity main) {
        tap(main, R.id.iv_show);
        tap(main, R.id.rd_article);
        return openStarted(WriteArticleActivity.class);
    }

    @Test
    public void writeSaveDraftReopenAndPublish() throws Exception {
        String me = signInNewUser("写文章的我");
        // The storage permission is granted before the writer opens and its cover steps run.
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        MainActivity main = openMain();
        WriteArticleActivity writer = openWriter(main);

        // cover: album -> crop -> upload
        tap(writer, R.id.topCoverImg);
        // Sheet item 0 is the album, which starts an ACTION_PICK intent answered with a content
        // URI.
        chooseSheetItem(0);
        Intent pick = waitForAction(Intent.ACTION_PICK);
        answer(writer, pick, new Intent().setData(Uri.parse("content://media/external/images/media/9")));
        Intent crop = waitForAction("com.android.camera.action.CROP");
        // The crop answer carries no data, so the cropped picture is placed as cover.png in
        // FileCache's image directory first.
        File cropped = new File(FileCache.getImageDirectory(), "cover.png");
        cropped.getParentFile().mkdirs();
        Files.copy(pictureFile("cover_crop.png").toPath(), cropped.toPath(), StandardCopyOption.REPLACE_EXISTING);
        answer(writer, crop, new Intent());
        // The writer's private fileUrl is read by reflection; holding "/files/" marks the cover as
        // uploaded.
        java.lang.reflect.Field cover = WriteArticleActivity.class.getDeclaredField("fileUrl");
        cover.setAccessible(true);
        settle("the cover upload", () -> {
            try {
                return cover.get(writer) != null && ((String) cover.get(writer)).contains("/files/");
            } catch (IllegalAccessException e) {
                // The lambda cannot throw the checked exception, so it is rethrown as a test
                // failure.
                throw new AssertionError(e);
            }
        });

        typeInto(writer, R.id.writeArticleTitle, "我的第一篇国防文章");
        ((RichEditor) writer.findViewById(R.id.richEditor)).setHtml("<p>正文第一段</p>");
        // editing the body shows its bar, whose 样式 opens the text styles
        View body = writer.findViewById(R.id.richEditor);
        body.getOnFocusChangeListener().onFocusChange(body, true); // a tap focuses it (Robolectric's web view takes no focus)
        // The text styles stay hidden until 样式 is tapped.
        assertFalse(shows(root(writer), "粗体"));
        tap(writer, "样式");
        assertTrue(shows(root(writer), "粗体"));

        // back: keep it as a draft
        Toolbar bar = writer.findViewById(R.id.writeArticalToolbar);
        // The toolbar's navigation button acts as back, and confirming its alert keeps the article
        // as a draft.
        navigationButton(bar).performClick();
        confirmAlert();
        waitForToast("文章已保存至草稿箱");
        // Exactly one draft is listed for this user after saving.
        assertEquals(1, askServer("/v3/guofang/person/list", "identifier", me, "publish_status", "0").getAsJsonArray().size());

        // drafts -> reopen -> preview -> publish
        WriteArticleActivity writer2 = openWriter(main);
        ((Toolbar) writer2.findViewById(R.id.writeArticalToolbar)).getMenu().performIdentifierAction(R.id.writeArticleDraft, 0);
        DraftActivity drafts = openStarted(DraftActivity.class);
        tap(waitForText(drafts, "我的第一篇国防文章"));
        WriteArticleActivity draft = openStarted(WriteArticleActivity.class);
        assertEquals("我的第一篇国防文章", ((android.widget.EditText) draft.findViewById(R.id.writeArticleTitle)).getText().toString());
        ((Toolbar) draft.findViewById(R.id.writeArticalToolbar)).getMenu().performIdentifierAction(R.id.publish, 0);
        ArticlePreviewActivity preview = openStarted(ArticlePreviewActivity.class);
        tap(preview, R.id.articleOkImg);
        waitForToast("已发布！");

        JsonArray published = askServer("/v3/guofang/person/list", "identifier", me, "publish_status", "1").getAsJsonArray();
        // Publishing moves the draft: one published article with its title, and no drafts left.
        assertEquals(1, published.size());
        assertEquals("我的第一篇国防文章", published.get(0).getAsJsonObject().get("title").getAsString());
        assertEquals(0, askServer("/v3/guofang/person/list", "identifier", me, "publish_status", "0").getAsJsonArray().size());
    }

    /** A long press on a draft deletes it once confirmed; the stand-in no longer lists it. */
    @Test
    public void deleteADraft() {
        String me = signInNewUser("删草稿的作者");
        DraftActivity drafts = openDrafts(me, "不要了的草稿");

        rowOf(waitForText(drafts, "不要了的草稿")).performLongClick();
        confirmAlert();
        waitForToast("删除成功");
        assertEquals(0, askServer("/v3/guofang/person/list", "identifier", me, "publish_status", "0").getAsJsonArray().size());
    }

    /** Cancelling that confirmation keeps the draft; the stand-in still lists it. */
    @Test
    public void cancelledDraftDeletionKeepsTheDraft() {
        String me = signInNewUser("留草稿的作者");
        DraftActivity drafts = openDrafts(me, "留着的草稿");

        rowOf(waitForText(drafts, "留着的草稿")).performLongClick();
        // The cancel button is pressed only once the alert is showing, and idle() runs pending
        // work before the server is asked.
        waitUntil("the alert", () -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing());
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle();
        assertEquals(1, askServer("/v3/guofang/person/list", "identifier", me, "publish_status", "0").getAsJsonArray().size());
    }

    /** Saves a draft titled title for me on the stand-in, then opens the drafts from the writer's menu. */
    private DraftActivity openDrafts(String me, String title) {
        // The draft is written straight to the server with publish_status "0", so it is listed
        // when the drafts open.
        askServer("/v3/guofang/write", "identifier", me, "title", title, "content", "<p>草稿正文</p>",
                "cover", "/img/draft_cover.png", "publish_status", "0");
        WriteArticleActivity writer = openWriter(openMain());
        ((Toolbar) writer.findViewById(R.id.writeArticalToolbar)).getMenu().performIdentifierAction(R.id.writeArticleDraft, 0);
        return openStarted(DraftActivity.class);
    }

    /**
     * Returns the toolbar's first ImageButton child, taken to be its navigation button; the test
     * fails if the toolbar has none.
     */
    private static View navigationButton(ViewGroup bar) {
        for (int i = 0; i < bar.getChildCount(); i++) {
            if (bar.getChildAt(i) instanceof ImageButton) {
                return bar.getChildAt(i);
            }
        }
        throw new AssertionError("no navigation button");
    }

    /** Publishing asks for a cover first; nothing is sent without one. */
    @Test
    public void publishWithoutCoverIsRefused() {
        signInNewUser("没封面的作者");
        MainActivity main = openMain();
        WriteArticleActivity writer = openWriter(main);
        typeInto(writer, R.id.writeArticleTitle, "没有封面的文章");
        ((RichEditor) writer.findViewById(R.id.richEditor)).setHtml("<p>正文</p>");
        ((Toolbar) writer.findViewById(R.id.writeArticalToolbar)).getMenu().performIdentifierAction(R.id.publish, 0);
        // Without a cover, publishing only shows this toast, and no screen is started.
        waitForToast("请添加封面图片");
        assertEquals(null, nextStarted());
    }
}
