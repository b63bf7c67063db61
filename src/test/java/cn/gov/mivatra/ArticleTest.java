/*
 * Robolectric tests of the news article detail screen, each reaching ArticleDetailActivity from
 * the feed through helpers inherited from AppTestBase and then driving its views directly. They
 * check that the body, title and author load, and that the bound DefenseAudioService plays and
 * pauses the article's audio. They also check that like and collect toggle their icons and that
 * the collect mark survives reopening. Further tests cover body links and pictures starting
 * WebActivity and PicNoContentActivity, the screen staying usable when its detail is missing, and
 * a download after a cut-short one ending with the full video file.
 */
package cn.gov.mivatra;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.io.InputStream;
import java.lang.reflect.Method;
import java.net.URL;
import java.nio.file.Files;
import java.util.Arrays;
import java.time.Duration;

import cn.gov.mivatra.daily.business.training.news.ArticleDetailActivity;
import cn.gov.mivatra.daily.business.training.news.AuthoritativeReleaseNewFragment;
import cn.gov.mivatra.daily.ui.activity.PicNoContentActivity;
import cn.gov.mivatra.online.ui.activity.WebActivity;
import cn.gov.mivatra.utils.FileCache;
import cn.gov.mivatra.utils.StringUtils;
import cn.gov.mivatra.widget.jcplayer.JCVideoPlayerStandard;
import cn.gov.mivatra.service.DefenseAudioService;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class ArticleTest extends AppTestBase {

    /**
     * Returns the resource id the view's current drawable was created from, or 0 when no drawable
     * is set yet, so icon states can be compared against R.drawable constants; 0 also covers the
     * moment before the like or collect status has arrived.
     */
    private static int icon(ImageView v) {
        return v.getDrawable() == null ? 0 : Shadows.shadowOf(v.getDrawable()).getCreatedFromResId();
    }

    /** Read an audio article, like/unlike, collect/uncollect, listen, follow a link, view its pictures. */
    @Test
    public void audioArticleReadLikeCollectListenLinkPictures() throws Exception {
        // substring(7) keeps the phone number from its eighth character on, so each new phone
        // gives a different reader name.
        signInNewUser("读者" + newPhone().substring(7));
        Application app = RuntimeEnvironment.getApplication();
        String audio = server.origin() + "/media/audio20008.wav";
        // Registers a 60000 ms duration with no preparation delay for the article's audio URL;
        // without media info for that data source the shadow MediaPlayer cannot prepare it, so the
        // service would never reach playing.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(app, Uri.parse(audio)), new ShadowMediaPlayer.MediaInfo(60000, 0));
        DefenseAudioService service = audioService;

        ArticleDetailActivity article = openArticleFromFeed("人民防空警报试鸣通知");
        WebView body = article.findViewById(R.id.defenseWebView);
        // Reads the HTML the screen handed to loadDataWithBaseURL as recorded by the WebView
        // shadow, since Robolectric does not render web pages.
        ShadowWebView.LoadDataWithBaseURL page = Shadows.shadowOf(body).getLastLoadDataWithBaseURL();
        assertTrue(page.data.contains("这是一篇示例正文"));
        assertEquals("人民防空警报试鸣通知", ((TextView) article.findViewById(R.id.articleDetailTitle)).getText().toString());
        assertEquals("作者：本网记者", ((TextView) article.findViewById(R.id.articleAuthor)).getText().toString());
        show("ArticleDetailActivity", root(article));

        // listen: the screen binds DefenseAudioService, which prepares the article's audio and plays it
        assertEquals(View.VISIBLE, article.findViewById(R.id.audioLayout).getVisibility());
        // Idling the main looper in 250 ms steps advances Robolectric's clock so posted
        // preparation and start callbacks run; the wait ends once the service reports playback
        // started by itself.
        waitUntil("the audio to prepare", () -> {
            Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250));
            return service.getMedia().isPlaying();
        });
        // The play button toggles, so one click on a playing article pauses it.
        article.findViewById(R.id.audioPlay).performClick();
        assertTrue(!service.getMedia().isPlaying());

        // like, then unlike: the stand-in keeps the praise
        ImageView like = article.findViewById(R.id.iv_support);
        // Waiting for the plain icon means the status request has finished, so the click below
        // acts on the loaded state.
        waitUntil("the status", () -> icon(like) == R.drawable.zan);
        like.performClick();
        waitForToast("点赞成功");
        assertEquals(R.drawable.zan_hong, icon(like));
        // A second click reverses the first, bringing back the plain icon.
        like.performClick();
        waitForToast("取消点赞成功");
        assertEquals(R.drawable.zan, icon(like));

        // collect: the mark comes back from the stand-in when the article is opened again
        ImageView collect = article.findViewById(R.id.collectIV);
        collect.performClick();
        waitForToast("收藏成功");
        assertEquals(R.drawable.shoucang_hong, icon(collect));
        // Opening the same article a second time checks that the collected state is read back from
        // the server and not kept in the first screen.
        ArticleDetailActivity again = openArticleFromFeed("人民防空警报试鸣通知");
        ImageView collect2 = again.findViewById(R.id.collectIV);
        waitUntil("the collected mark", () -> icon(collect2) == R.drawable.shoucang_hong);
        collect2.performClick();
        waitForToast("取消收藏成功");
        assertEquals(R.drawable.shoucang, icon(collect2));

        // a link in the body opens WebActivity; a picture opens PicNoContentActivity
        String link = server.origin() + "/share/content/20008";
        // Calls the page's WebViewClient directly, as a tap on a link in the body would, because
        // the shadow WebView never navigates by itself.
        Shadows.shadowOf(body).getWebViewClient().shouldOverrideUrlLoading(body, link);
        Intent web = waitForStart(WebActivity.class);
        assertEquals(link, web.getStringExtra(WebActivity.URL));
        // Launches the started WebActivity with the captured intent to check it opens with that
        // link.
        openScreen(WebActivity.class, web);

        // Fetches the object the screen registered for the body's image script and calls its
        // openImage by reflection, as the page's script would; setAccessible lets the call through
        // even if the class or method is not public.
        Object js = Shadows.shadowOf(body).getJavascriptInterface("imagelistner");
        Method open = js.getClass().getDeclaredMethod("openImage", String.class);
        open.setAccessible(true);
        String picture = server.origin() + "/img/body20008.png";
        open.invoke(js, picture);
        PicNoContentActivity pics = openStarted(PicNoContentActivity.class);
        // A single picture in the list gives the counter "1 / 1".
        assertEquals("1 / 1", ((TextView) pics.findViewById(R.id.pictureCount)).getText().toString());
    }

    /** Leaving an audio article lets go of the audio service that it bound. */
    @Test
    public void leavingAnAudioArticleUnbindsItsAudioService() {
        // A controller is kept, not just the activity, so the test can step the screen through
        // pause, stop and destroy itself.
        ActivityController<ArticleDetailActivity> article = openArticleControllerFromFeed("人民防空警报试鸣通知");
        ShadowApplication app = Shadows.shadowOf(RuntimeEnvironment.getApplication());
        // The bind completes after creation, so the test waits for it before leaving; otherwise an
        // empty list at the end would prove nothing.
        waitUntil("the audio service bound", () -> !app.getBoundServiceConnections().isEmpty());
        article.pause().stop().destroy();
        assertTrue(app.getBoundServiceConnections().isEmpty());
    }

    /** No detail to show, for an article removed since the feed listed it or opened offline unread: the page stays usable. */
    @Test
    public void articleWithoutItsDetailStaysUsable() {
        signInNewUser("读者" + newPhone().substring(7));
        // Both articles get the same category id; only the first one's id is kept because only it
        // is removed later.
        String removedId = server.addArticle("23027", "已被删除的文章");
        server.addArticle("23027", "离线时打开的文章");
        // Switches the feed to the "焦点话题" channel, where both added articles are listed.
        View feed = waitForFragment(openMain(), AuthoritativeReleaseNewFragment.class).getView();
        tap(waitForTextIn(feed, "焦点话题"));
        // The unread row is found while still online, so it can be tapped after going offline.
        View unread = waitForTextIn(feed, "离线时打开的文章");
        // Removed after the feed listed it, so its row stays but the detail request fails.
        server.removeArticle(removedId);
        tap(waitForTextIn(feed, "已被删除的文章"));
        ArticleDetailActivity removed = openStarted(ArticleDetailActivity.class);
        waitUntil("the failure shown", () -> ShadowToast.showedToast("获取文章详情失败")); // the comments' failure may come later
        // With no detail loaded, sending a comment is refused with "不允许评论" instead of going out.
        tap(removed, R.id.defenseCommentSend);
        assertEquals("不允许评论", ShadowToast.getTextOfLatestToast());

        goOffline();
        tap(unread);
        ArticleDetailActivity offline = openStarted(ArticleDetailActivity.class);
        idle(); // offline, nothing is asked for: the detail is simply missing
        // A volume-up key press goes through the screen's key handling while no detail is loaded;
        // the last assertion checks that neither screen was finished by this or by the refused
        // comments.
        offline.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP));
        tap(offline, R.id.defenseCommentSend);
        assertEquals("不允许评论", ShadowToast.getTextOfLatestToast());
        assertFalse(removed.isFinishing() || offline.isFinishing());
    }

    /** A video article shows its player with the article's video. */
    @Test
    public void videoArticleShowsPlayer() {
        ArticleDetailActivity article = openArticleFromFeed("国防教育基地新馆开放");
        // The player view only becomes visible once the video article's detail arrives, while the
        // audio bar stays hidden.
        waitUntil("the video player", () -> article.findViewById(R.id.theoryClassVideo).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, article.findViewById(R.id.audioLayout).getVisibility());
    }

    /** A video download cut short when the page was left is saved whole on the next try. */
    @Test
    public void videoDownloadAfterAnInterruptedOneSavesTheWholeVideo() throws Exception {
        ArticleDetailActivity article = openArticleFromFeed("国防教育基地新馆开放");
        // The player's url field holds the address the download button fetches; the test reads the
        // same bytes itself to compare with the saved file.
        String url = ((JCVideoPlayerStandard) article.findViewById(R.id.theoryClassVideo)).url;
        byte[] video;
        try (InputStream in = new URL(url).openStream()) {
            video = in.readAllBytes();
        }
        // The saved name is the MD5 string of the URL plus ".mp4", so the half of the bytes
        // written there is what an earlier, cut-short try would have left.
        File saved = new File(FileCache.getDownloadVideoPath(), StringUtils.getMD5Str(url) + ".mp4");
        // mkdirs lets the write succeed when the download folder does not exist yet.
        saved.getParentFile().mkdirs();
        Files.write(saved.toPath(), Arrays.copyOf(video, video.length / 2)); // what the first try got

        // Granting storage permission first lets the download start without a permission request.
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        tap(article, R.id.downloadVideoImg);
        waitForToast("下载成功，视频保存在" + FileCache.getDownloadVideoPath());
        // Byte-for-byte equality shows the download replaced or completed the partial file rather
        // than appending the whole video after its first half.
        assertArrayEquals(video, Files.readAllBytes(saved.toPath()));
    }
}
