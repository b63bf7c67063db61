/*
 * Robolectric tests of user-written articles under the Show tab, each seeding authors, articles or
 * likes through AppTestBase helpers and then opening the article list with openShowPage. Taps on
 * list rows and on RichEditorDetailActivity are checked through toasts and, in most steps, by
 * asking the server's API with askServer, so a toast alone is not taken as proof. They cover
 * liking and collecting from the list, commenting on the detail and comments screens, the likers
 * list, sharing, and an author deleting their own article.
 */
package cn.gov.mivatra;

import android.view.View;

import org.junit.Test;

import cn.gov.mivatra.online.ui.activity.AuthorsActivity;
import cn.gov.mivatra.online.ui.activity.MainActivity;
import cn.gov.mivatra.online.ui.activity.RichEditorCommentActivity;
import cn.gov.mivatra.online.ui.activity.RichEditorDetailActivity;
import cn.gov.mivatra.online.ui.activity.SupportActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Author articles on the Show tab, and reading one. */
public class AuthorArticleTest extends AppTestBase {

    /** 秀场 -> 文章 lists the articles; like and collect from the list; 更多 opens the authors. */
    @Test
    public void articleListLikeCollectAndAuthors() {
        String author = newUser("写文章的王五");
        String article = postArticle(author, "王五谈国防教育");
        String me = signInNewUser("看文章的人");
        MainActivity main = openMain();
        openShowPage(main, "文章");

        // rowOf climbs from the title text to its list row, so the like and collect views tapped
        // belong to that same article.
        View row = rowOf(waitForText(main, "王五谈国防教育"));
        tap(row.findViewById(R.id.iv_zan)); // the heart inside the like area
        waitForToast("点赞成功");
        // The server's likers for the article must include the signed-in reader's identifier.
        assertTrue(askServer("/v3/article_support", "id", article).toString().contains(me));
        tap(row.findViewById(R.id.iv_collect));
        waitForToast("收藏成功");

        tap(main.findViewById(R.id.tv_author_more));
        AuthorsActivity authors = openStarted(AuthorsActivity.class);
        // The name checked here comes from the server's author data, not from the users created
        // above.
        waitForText(authors, "王海燕");
    }

    /** Open an article from the list; like, collect, comment (here and on its comments screen), see the likers, share. */
    @Test
    public void readArticleLikeCollectComment() {
        String author = newUser("写文章的赵六");
        String article = postArticle(author, "赵六的训练心得");
        String fan = newUser("先赞文章的人");
        // A like from another user through the API gives the likers screen a name to show later.
        askServer("/v3/thumbsup", "identifier", fan, "id", article, "type", "44");
        String me = signInNewUser("读文章的人");
        MainActivity main = openMain();
        openShowPage(main, "文章");
        tap(waitForText(main, "赵六的训练心得"));
        RichEditorDetailActivity detail = openStarted(RichEditorDetailActivity.class);

        tap(detail, R.id.richEditorPraiseLayout);
        waitForToast("点赞成功");
        tap(detail, R.id.richEditorCollectIV); // the icons sit in the bars that take the taps
        waitForToast("收藏成功");
        typeInto(detail, R.id.et_input, "写得好");
        tap(detail, R.id.tv_commit);
        waitForToast("评论成功");
        // The comment is looked for in the server's comment list in its StringUtils.getUTF8 form,
        // not as typed.
        assertTrue(askServer("/v3/commentlists", "id", article).toString().contains(cn.gov.mivatra.utils.StringUtils.getUTF8("写得好")));

        tap(detail, R.id.richEditorCommentIV);
        RichEditorCommentActivity comments = openStarted(RichEditorCommentActivity.class);
        waitForText(comments, "写得好");
        typeInto(comments, R.id.commentET, "再看一遍");
        tap(comments, R.id.sendCommentTV);
        waitForToast("评论成功");
        assertTrue(askServer("/v3/commentlists", "id", article).toString().contains(cn.gov.mivatra.utils.StringUtils.getUTF8("再看一遍")));

        // Back on the detail screen, the likers bar opens SupportActivity.
        tap(detail, R.id.rl_support);
        SupportActivity likers = openStarted(SupportActivity.class);
        waitForText(likers, "先赞文章的人");

        // shareToWechat taps the share view and returns the share parameters handed over, whose
        // title must be the article's.
        cn.sharesdk.framework.Platform.ShareParams shared = shareToWechat(detail, R.id.richEditorShare);
        assertEquals("赵六的训练心得", shared.getTitle());
        assertTrue(shared.getUrl().startsWith("http"));
    }

    /** The first comment on an article shows under it at once. */
    @Test
    public void firstCommentShowsUnderTheArticle() {
        String author = newUser("写文章的孙七");
        postArticle(author, "孙七的第一篇");
        signInNewUser("第一个评论的人");
        MainActivity main = openMain();
        openShowPage(main, "文章");
        tap(waitForText(main, "孙七的第一篇"));
        RichEditorDetailActivity detail = openStarted(RichEditorDetailActivity.class);

        typeInto(detail, R.id.et_input, "沙发");
        tap(detail, R.id.tv_commit);
        waitForToast("评论成功");
        // The new comment must show in the detail's own comment list without reopening the screen.
        waitForTextIn(detail.findViewById(R.id.lv_state_comment), "沙发");
    }

    /** The author deletes their own article from its page. */
    @Test
    public void deleteOwnArticle() {
        String me = signInNewUser("删文章的人");
        postArticle(me, "要删除的文章");
        MainActivity main = openMain();
        openShowPage(main, "文章");
        tap(waitForText(main, "要删除的文章"));
        RichEditorDetailActivity detail = openStarted(RichEditorDetailActivity.class);

        // The delete icon shows because the signed-in user is the article's author.
        assertEquals(View.VISIBLE, detail.findViewById(R.id.iv_rich_Article_delete).getVisibility());
        tap(detail, R.id.iv_rich_Article_delete);
        confirmAlert();
        waitForToast("删除成功");
        // The author's article list from the server is empty afterwards, so the deletion reached
        // the server and not just the screen.
        assertEquals(0, askServer("/v3/guofang/person/list", "identifier", me).getAsJsonArray().size());
    }
}
