/*
 * Opens each screen that offers sharing, reaching it through the main tabs as a user would, and
 * shares through helpers that return the recorded Platform.ShareParams. shareToWechat taps a
 * screen's share button and returns what was shared. For screens with their own share row, the
 * count from OnekeyShare.getSharedList is taken first, and shareSince reads the next WechatMoments
 * share after that point, so only the share made by the row tap is compared. The article test also
 * checks the server's event log for a share entry tied to the article id.
 */
package cn.gov.mivatra;

import org.junit.Test;
import org.robolectric.Shadows;

import cn.gov.mivatra.daily.business.training.news.ArticleDetailActivity;
import cn.gov.mivatra.daily.business.training.news.AuthoritativeReleaseNewFragment;
import cn.gov.mivatra.online.ui.activity.ActionDetailActivity;
import cn.gov.mivatra.online.ui.activity.ActivityActivity;
import cn.gov.mivatra.online.ui.activity.MainActivity;
import cn.gov.mivatra.online.ui.activity.MissionActivity;
import cn.gov.mivatra.online.ui.activity.MissionListActivity;
import cn.gov.mivatra.online.ui.activity.StateDetailActivity;
import cn.gov.mivatra.online.ui.fragment.show.ActivityFragment;
import cn.gov.mivatra.online.ui.fragment.train.train2.ClassFragment;
import cn.sharesdk.framework.Platform;
import cn.sharesdk.onekeyshare.OnekeyShare;
import cn.sharesdk.wechat.moments.WechatMoments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** Sharing from each screen with a share panel; the share stand-in records what was shared. */
public class ShareTest extends AppTestBase {

    /** Training feed -> article -> share: the article's title and link, and a "share" event on the server. */
    @Test
    public void shareArticle() {
        tapFirstRow(waitForFragment(openMain(), AuthoritativeReleaseNewFragment.class).getView());
        ArticleDetailActivity article = openStarted(ArticleDetailActivity.class);
        // Events are counted before sharing so the check looks only at events recorded after this
        // share, not at those from earlier steps.
        int before = server.events().size();
        Platform.ShareParams p = shareToWechat(article, R.id.shareIV);
        assertFalse(p.getTitle().isEmpty());
        assertTrue(p.getUrl().startsWith("http"));
        // The article's id comes from its start intent; the expected event text is "share "
        // followed by that id.
        String id = article.getIntent().getStringExtra("id");
        waitUntil("the share event", () -> server.events().subList(before, server.events().size()).contains("share " + id));
        // the article's own share row, under its text
        int shares = OnekeyShare.getSharedList().size();
        tap(article, R.id.share_article_moments);
        assertEquals(p.getTitle(), shareSince(shares, WechatMoments.NAME).getTitle());
    }

    /** Show wall -> state -> share: the state's text, link and first picture. */
    @Test
    public void shareState() {
        // The state carries a picture served by the test server, so the share is expected to
        // include an http image URL.
        postState(newUser("share-state-user"), "要分享的动态", server.origin() + "/img/share-state_0.png", "");
        StateDetailActivity state = openStateFromShowWall(openMain(), "要分享的动态");
        Platform.ShareParams p = shareToWechat(state, R.id.iv_state_share);
        assertNotNull(p.getTitle());
        assertTrue(p.getUrl().startsWith("http"));
        assertTrue(p.getImageUrl().startsWith("http"));
        // the state's own share row, under its text
        int shares = OnekeyShare.getSharedList().size();
        tap(state, R.id.iv_share_moments);
        assertEquals(p.getUrl(), shareSince(shares, WechatMoments.NAME).getUrl());
    }

    /** A state without pictures (a video only) is shared from the panel and from its own row. */
    @Test
    public void shareStateWithoutPictures() {
        // An empty picture and a video path give a state with no image, which checks that sharing
        // still yields a link from both the panel and the row.
        postState(newUser("share-video-user"), "没有图片的动态", "", "/media/share_video.mp4");
        StateDetailActivity state = openStateFromShowWall(openMain(), "没有图片的动态");
        Platform.ShareParams p = shareToWechat(state, R.id.iv_state_share);
        assertTrue(p.getUrl().startsWith("http"));
        int shares = OnekeyShare.getSharedList().size();
        tap(state, R.id.iv_share_moments);
        assertEquals(p.getUrl(), shareSince(shares, WechatMoments.NAME).getUrl());
    }

    /** Show -> activities -> activity -> share. */
    @Test
    public void shareActivity() {
        MainActivity main = openMain();
        openShowPage(main, "活动");
        tapFirstRow(waitForFragment(main, ActivityFragment.class).getView());
        ActivityActivity activity = openStarted(ActivityActivity.class);
        android.webkit.WebView page = activity.findViewById(R.id.webView);
        // Sharing is tapped only after the WebView has been handed content through
        // loadDataWithBaseURL, which the shadow records.
        waitUntil("the activity", () -> Shadows.shadowOf(page).getLastLoadDataWithBaseURL() != null);
        Platform.ShareParams p = shareToWechat(activity, R.id.iv_share);
        assertFalse(p.getTitle().isEmpty());
        assertTrue(p.getUrl().startsWith("http"));
    }

    /** Training -> skills -> course -> mission -> action -> share. */
    @Test
    public void shareAction() {
        // Each step taps the first row on the screen just started, walking from course to mission
        // list, mission and action.
        tapFirstRow(waitForFragment(openSkillPage().get(), ClassFragment.class).getView());
        tapFirstRow(root(openStarted(MissionListActivity.class)));
        // The mission screen's rows are searched from its content root, android.R.id.content.
        tapFirstRow(openStarted(MissionActivity.class).findViewById(android.R.id.content));
        ActionDetailActivity action = openStarted(ActionDetailActivity.class);
        Platform.ShareParams p = shareToWechat(action, R.id.iv_share);
        assertFalse(p.getTitle().isEmpty());
        assertTrue(p.getUrl().startsWith("http"));
    }
}
