/*
 * Opens the older reader's detail screens from news items and checks what each does with the test
 * server's data: audio news with related items and a like, a topic list (including an unknown
 * topic), a picture gallery, a VR panorama and a live chat room. Items come either from a home
 * column row or from item(), which parses the server's detail.json answer into a NewsItem for
 * IntentUtils.redirect to route. Media players get ShadowMediaPlayer info for their source before
 * the screen starts, and likes() reads an item's like count from the server.
 */
package cn.gov.mivatra.legacy;

import android.widget.EditText;
import android.content.ComponentName;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import org.junit.Test;
import com.tencent.TIMGroupManager;
import org.robolectric.Robolectric;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.time.Duration;

import cn.gov.mivatra.R;
import cn.gov.mivatra.daily.ui.activity.HomeActivity;
import cn.gov.mivatra.daily.ui.activity.NewsDetailActivity;
import cn.gov.mivatra.daily.bean.NewsItem;
import cn.gov.mivatra.app.MyApplication;
import cn.gov.mivatra.daily.ui.activity.LiveActivity;
import cn.gov.mivatra.daily.ui.activity.PicDetailActivity;
import cn.gov.mivatra.daily.ui.activity.TopicListActivity;
import cn.gov.mivatra.daily.ui.activity.VRActivity;
import cn.gov.mivatra.daily.ui.fragment.MainTabFragment;
import cn.gov.mivatra.service.AudioService;
import cn.gov.mivatra.utils.IntentUtils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class NewsDetailTest extends LegacyTestBase {

    /** A column row opens its detail through IntentUtils.redirect: audio news, related items, like. */
    @Test
    public void audioNewsShowsDetailRelatedItemsAndTakesALike() {
        HomeActivity home = startHome();
        RecyclerView list = homeNews(home);
        clickRow(list, "人民防空警报试鸣通知");
        // peekNextStartedActivity reads the intent produced by the row click without taking it off
        // the queue of started activities.
        Intent open = Shadows.shadowOf(home).peekNextStartedActivity();
        assertEquals(4, open.getIntExtra("attribute", 0));
        // Android binds the detail screen to the app's AudioService, which plays the stream
        Uri audio = Uri.parse(open.getStringExtra("audio_128"));
        // ShadowMediaPlayer needs info registered for a data source before it can prepare it; this
        // entry gives the stream a 60000 ms duration and no preparation delay.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(home, audio), new ShadowMediaPlayer.MediaInfo(60000, 0));
        AudioService player = Robolectric.buildService(AudioService.class).create().get();
        // The service is built by hand and returned for any bindService to its component, so the
        // detail screen's binding reaches this very instance and the test can read its player.
        Shadows.shadowOf(home.getApplication()).setComponentNameAndServiceForBindService(
                new ComponentName(home, AudioService.class), player.onBind(new Intent()));
        NewsDetailActivity detail = openStarted(NewsDetailActivity.class);
        waitUntil("audio playing", () -> {
            Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250)); // the screen starts it 200 ms after "prepared"
            return player.getMedia() != null && player.getMedia().isPlaying();
        });
        waitUntil("the detail", () -> visibleTexts(root(detail)).contains("人民防空警报试鸣通知"));
        assertEquals(View.VISIBLE, detail.findViewById(R.id.audioLayout).getVisibility());
        // Robolectric's WebView loads nothing on its own, so the page-finished callback is fired
        // by hand before the related list is awaited.
        finishPage(detail.findViewById(R.id.detailWebView)); // the web view reports the article page loaded
        ListView related = detail.findViewById(R.id.recommendList);
        waitUntil("related items", () -> related.getAdapter().getCount() > 0);
        layOut(related);
        show("detail", root(detail));
        assertTrue(visibleTexts(related).contains("全民国防教育日活动在各地举行"));

        String item = detail.getIntent().getStringExtra("itemId");
        // The like count is read from the server before and after the tap and must rise by exactly
        // one.
        int before = likes(item);
        tap(detail, R.id.articlePraise);
        waitUntil("like stored", () -> likes(item) == before + 1);
    }

    /** The 国防 column lists its channel's topics; a topic row opens TopicListActivity, listing its groups of news; its share panel; a topic nobody has lists none. */
    @Test
    public void topicItemOpensTheTopicList() {
        HomeActivity home = startHome();
        // The pager lives in the MainTabFragment held by the layFrame container.
        ViewPager pager = ((MainTabFragment) home.getSupportFragmentManager().findFragmentById(R.id.layFrame)).getView().findViewById(R.id.viewPager);
        clickRow(column(pager, "国防", "专题：强国强军"), "专题：强国强军");
        TopicListActivity list = openStarted(TopicListActivity.class);
        ExpandableListView groups = list.findViewById(R.id.expandableListView);
        // Waits for a group header and one of its child rows, plus the topic title elsewhere on
        // the screen.
        waitUntil("the topic's news", () -> {
            layOut(groups);
            return visibleTexts(groups).containsAll(java.util.Arrays.asList("新闻", "武器装备第1课")) && visibleTexts(root(list)).contains("专题：强国强军");
        });
        show("topic", root(list));
        openSharePanel(list, R.id.commentBottomShare);

        NewsItem topic = item("23027_20015");
        // A real topic item is reused with its redirect_url pointed at an id the server lacks, so
        // redirect still opens TopicListActivity, which must then show the toast and no groups.
        topic.setRedirect_url("23027_29999"); // a topic row whose topic the server doesn't have
        IntentUtils.redirect(topic, home);
        TopicListActivity none = openStarted(TopicListActivity.class);
        waitForToast("数据异常!"); // the screen's word for a topic without its header item
        assertEquals(0, ((ExpandableListView) none.findViewById(R.id.expandableListView)).getExpandableListAdapter().getGroupCount());
    }

    /** A gallery item opens PicDetailActivity with its pictures and their captions. */
    @Test
    public void galleryItemShowsItsPictures() {
        HomeActivity home = startHome();
        IntentUtils.redirect(item("23099_20090"), home);
        PicDetailActivity pics = openStarted(PicDetailActivity.class);
        // The counter reads 1 / 2 once the first of the item's two pictures is shown.
        waitUntil("the pictures", () -> "1 / 2".contentEquals(((TextView) pics.findViewById(R.id.picCount)).getText()));
        assertEquals("图集：雪域哨所巡逻", ((TextView) pics.findViewById(R.id.picTitle)).getText().toString());
    }

    /** A VR item opens VRActivity, which shows the article and plays its panorama video. */
    @Test
    public void vrItemPlaysItsVideo() throws Exception {
        HomeActivity home = startHome();
        NewsItem vr = item("23099_20091");
        // Media info is registered under the item's target_url before redirect, so the VR player
        // can prepare that source.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(vr.getTarget_url()), new ShadowMediaPlayer.MediaInfo(60000, 0));
        IntentUtils.redirect(vr, home);
        VRActivity screen = openStarted(VRActivity.class);
        waitUntil("the article", () -> "全景：戈壁演训场".contentEquals(((TextView) screen.findViewById(R.id.vrTitle)).getText()));
        // The screen's player is read from its private mMediaplayer field by reflection, and the
        // test declares throws Exception to cover the reflective calls.
        java.lang.reflect.Field f = VRActivity.class.getDeclaredField("mMediaplayer");
        f.setAccessible(true);
        com.utovr.player.UVMediaPlayer player = (com.utovr.player.UVMediaPlayer) f.get(screen);
        waitUntil("the panorama playing", player::isPlaying);
    }

    /** A live item opens LiveActivity: a signed-in reader joins the chat room and posts a message. */
    @Test
    public void liveItemJoinsTheChatAndPosts() {
        logIn("直播观众");
        // Either IM flag counts, because a guest sign-in sets isTcimHashLogin but not isTcimLogin.
        waitUntil("chat signed in", () -> MyApplication.getInstance().isTcimLogin() || MyApplication.getInstance().isTcimHashLogin());
        HomeActivity home = startHome();
        IntentUtils.redirect(item("23099_20092"), home);
        LiveActivity live = openStarted(LiveActivity.class);
        // Joining is detected through the IM group manager: any role other than NotMember in that
        // group means the room was entered.
        waitUntil("joined the room", () -> TIMGroupManager.getInstance().getSelfRole("@LIVE#20092") != com.tencent.TIMGroupMemberRoleType.NotMember);
        tap(live, R.id.rl_send);
        android.app.Dialog input = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        viewsOfType(input.getWindow().getDecorView(), EditText.class).get(0).setText("授枪仪式好庄严");
        clickText(input, "确定");
        // The posted message is looked up among the server's comments for the live item, then
        // awaited in the on-screen message list.
        waitUntil("message posted", () -> askServer("/v4/i/comments/commentlist.json", "itemid", "23099_20092").toString().contains("授枪仪式好庄严"));
        waitUntil("message shown", () -> {
            layOut(live.findViewById(R.id.im_msg_listview));
            return visibleTexts(live.findViewById(R.id.im_msg_listview)).contains("授枪仪式好庄严");
        });
    }

    /**
     * Asks the server's detail.json for one item id and parses the first element of the answer
     * into a NewsItem, which the tests hand to IntentUtils.redirect.
     */
    static NewsItem item(String itemId) {
        return cn.gov.mivatra.utils.GsonUtil.getListFromJson(askServer("/v4/i/statuses/detail.json", "itemid", itemId).toString(), NewsItem.class).get(0);
    }

    /** What Android's WebView does once the page it was given has loaded. */
    static void finishPage(WebView web) {
        // Calls onPageFinished on the client the screen registered, passing a fixed asset URL as
        // the finished page.
        Shadows.shadowOf(web).getWebViewClient().onPageFinished(web, "file:///android_asset/");
    }

    /**
     * Reads the item's like count as an int from the crucial field of the server's detail.json
     * answer.
     */
    static int likes(String itemId) {
        return askServer("/v4/i/statuses/detail.json", "itemid", itemId).getAsJsonArray().get(0).getAsJsonObject().get("crucial").getAsInt();
    }
}
