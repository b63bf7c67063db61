package cn.gov.mivatra;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.Shadows;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import cn.gov.mivatra.daily.business.training.news.ArticleDetailActivity;
import cn.gov.mivatra.daily.business.training.news.AuthoritativeReleaseNewFragment;
import cn.gov.mivatra.online.ui.activity.ActionDetailActivity;
import cn.gov.mivatra.online.ui.activity.ActivityActivity;
import cn.gov.mivatra.online.ui.activity.MainActivity;
import cn.gov.mivatra.online.ui.activity.MissionActivity;
import cn.gov.mivatra.online.ui.activity.MissionListActivity;
import cn.gov.mivatra.online.ui.activity.RichEditorDetailActivity;
import cn.gov.mivatra.online.ui.activity.StateDetailActivity;
import cn.gov.mivatra.online.ui.fragment.show.ActivityFragment;
import cn.gov.mivatra.online.ui.fragment.show.ArticlesFragment;
import cn.gov.mivatra.online.ui.fragment.show.ShowPicFragment;
import cn.gov.mivatra.online.ui.fragment.train.train2.ClassFragment;
import cn.sharesdk.framework.Platform;
import cn.sharesdk.onekeyshare.OnekeyShare;
import cn.sharesdk.wechat.friends.Wechat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** Sharing from each screen with a share panel; the share stand-in records what was shared. */
public class ShareTest extends AppTestBase {

    /** The rows of the lists under root that react to a tap (headers without a click are left out). */
    static void rows(View v, List<View> out) {
        if (v == null || v.getVisibility() != View.VISIBLE) {
            return;
        }
        if (v instanceof RecyclerView) {
            RecyclerView r = (RecyclerView) v;
            for (int i = 0; i < r.getChildCount(); i++) {
                if (r.getChildAt(i).hasOnClickListeners()) {
                    out.add(r.getChildAt(i));
                }
            }
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                rows(g.getChildAt(i), out);
            }
        }
    }

    /** Lets frames run (layout of lists) while waiting for the list to fill, then taps row n. */
    static void tapRow(View root, int n) {
        List<View> found = new ArrayList<>();
        waitUntil("a list row", () -> {
            Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            found.clear();
            rows(root, found);
            return found.size() > n;
        });
        found.get(n).performClick();
    }

    /** Taps the row that shows this text (waiting for the list as tapRow does). */
    static void tapRowWith(View root, String text) {
        View[] row = new View[1];
        waitUntil("a row with " + text, () -> {
            Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            List<View> found = new ArrayList<>();
            rows(root, found);
            row[0] = found.stream().filter(r -> findText(r, text) != null).findFirst().orElse(null);
            return row[0] != null;
        });
        row[0].performClick();
    }

    static void tapFirstRow(View root) {
        tapRow(root, 0);
    }

    @SuppressWarnings("unchecked")
    static <T extends Fragment> T fragment(FragmentManager fm, Class<T> type) {
        for (Fragment f : fm.getFragments()) {
            if (type.isInstance(f)) {
                return (T) f;
            }
            T inner = fragment(f.getChildFragmentManager(), type);
            if (inner != null) {
                return inner;
            }
        }
        return null;
    }

    static <T extends Fragment> T waitFragment(MainActivity main, Class<T> type) {
        waitUntil(type.getSimpleName(), () -> {
            T f = fragment(main.getSupportFragmentManager(), type);
            return f != null && f.getView() != null;
        });
        return fragment(main.getSupportFragmentManager(), type);
    }

    /** Taps the first target (WeChat friends) in the screen's share panel; returns the recorded share. */
    static Platform.ShareParams shareToWechat(Activity screen) {
        int before = OnekeyShare.getSharedList().size();
        assertEquals(View.VISIBLE, screen.findViewById(R.id.shareLayout).getVisibility());
        tapFirstRow(screen.findViewById(R.id.shareRecyclerView));
        List<Platform.ShareParams> shared = OnekeyShare.getSharedList();
        assertEquals(before + 1, shared.size());
        assertEquals(View.GONE, screen.findViewById(R.id.shareLayout).getVisibility());
        Platform.ShareParams p = shared.get(shared.size() - 1);
        assertEquals(Wechat.NAME, p.getPlatform());
        return p;
    }

    static MainActivity showTab(int page) {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        MainTabsTest.tapTab(main, 1);
        ViewPager pager = main.findViewById(R.id.showViewPager);
        waitUntil("the show pages", () -> pager.getAdapter() != null && pager.getAdapter().getCount() > page);
        pager.setCurrentItem(page);
        return main;
    }

    /** Training feed -> article -> share: the article's title and link, and a "share" event on the server. */
    @Test
    public void shareArticle() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        tapFirstRow(waitFragment(main, AuthoritativeReleaseNewFragment.class).getView());
        ArticleDetailActivity article = SettingsTest.open(ArticleDetailActivity.class);
        article.findViewById(R.id.shareIV).performClick();
        Platform.ShareParams p = shareToWechat(article);
        assertFalse(p.getTitle().isEmpty());
        assertTrue(p.getUrl().startsWith("http"));
        String id = article.getIntent().getStringExtra("id");
        waitUntil("the share event", () -> server.events().contains("share " + id));
    }

    /** Show wall -> state -> share: the state's text, link and first picture. */
    @Test
    public void shareState() throws Exception {
        String author = server.createUser("1373" + String.format("%07d", System.nanoTime() % 10000000), "secret1", "share-state-user");
        PicturesTest.postState(author, server.origin() + "/img/share-state_0.png", "");
        MainActivity main = showTab(0);
        tapRowWith(waitFragment(main, ShowPicFragment.class).getView(), "share-state-user");
        StateDetailActivity state = SettingsTest.open(StateDetailActivity.class);
        state.findViewById(R.id.iv_state_share).performClick();
        Platform.ShareParams p = shareToWechat(state);
        assertNotNull(p.getTitle());
        assertTrue(p.getUrl().startsWith("http"));
        assertTrue(p.getImageUrl().startsWith("http"));
    }

    /** Show -> author articles -> article -> share. */
    @Test
    public void shareAuthorArticle() {
        MainActivity main = showTab(1);
        View page = waitFragment(main, ArticlesFragment.class).getView();
        // The recommended authors share the page: wait for the articles themselves.
        RecyclerView articles = page.findViewById(R.id.rv_articles);
        waitUntil("the articles", () -> {
            Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            for (int i = 0; i < articles.getChildCount(); i++) {
                if (articles.getChildAt(i).hasOnClickListeners()) {
                    return true;
                }
            }
            return false;
        });
        tapFirstRow(page);
        RichEditorDetailActivity rich = SettingsTest.open(RichEditorDetailActivity.class);
        rich.findViewById(R.id.richEditorShare).performClick();
        Platform.ShareParams p = shareToWechat(rich);
        assertFalse(p.getTitle().isEmpty());
        assertTrue(p.getUrl().startsWith("http"));
    }

    /** Show -> activities -> activity -> share. */
    @Test
    public void shareActivity() {
        MainActivity main = showTab(3);
        tapFirstRow(waitFragment(main, ActivityFragment.class).getView());
        ActivityActivity activity = SettingsTest.open(ActivityActivity.class);
        android.webkit.WebView page = activity.findViewById(R.id.webView);
        waitUntil("the activity", () -> Shadows.shadowOf(page).getLastLoadDataWithBaseURL() != null);
        activity.findViewById(R.id.iv_share).performClick();
        Platform.ShareParams p = shareToWechat(activity);
        assertFalse(p.getTitle().isEmpty());
        assertTrue(p.getUrl().startsWith("http"));
    }

    /** Training -> skills -> course -> mission -> action -> share. */
    @Test
    public void shareAction() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ViewPager train = main.findViewById(R.id.trainViewPager);
        waitUntil("the training pages", () -> train.getAdapter() != null && train.getAdapter().getCount() > 1);
        train.setCurrentItem(1);
        tapFirstRow(waitFragment(main, ClassFragment.class).getView());
        MissionListActivity missions = SettingsTest.open(MissionListActivity.class);
        tapFirstRow(missions.getWindow().getDecorView());
        MissionActivity mission = SettingsTest.open(MissionActivity.class);
        tapFirstRow(mission.findViewById(android.R.id.content));
        ActionDetailActivity action = SettingsTest.open(ActionDetailActivity.class);
        action.findViewById(R.id.iv_share).performClick();
        Platform.ShareParams p = shareToWechat(action);
        assertFalse(p.getTitle().isEmpty());
        assertTrue(p.getUrl().startsWith("http"));
    }
}
