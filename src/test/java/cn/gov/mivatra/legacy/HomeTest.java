package cn.gov.mivatra.legacy;

import android.os.Looper;
import android.view.View;
import android.widget.GridView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.time.Duration;
import java.util.List;

import cn.gov.mivatra.R;
import cn.gov.mivatra.daily.bean.ColumnItem;
import cn.gov.mivatra.daily.ui.activity.ColumnActivity;
import cn.gov.mivatra.daily.ui.activity.HomeActivity;
import cn.gov.mivatra.daily.ui.fragment.MainTabFragment;
import cn.gov.mivatra.daily.ui.fragment.VideoFragment;
import cn.gov.mivatra.utils.DaoUtilsForTag;
import cn.gov.mivatra.widget.jcplayer.JCVideoPlayer;
import cn.gov.mivatra.widget.jcplayer.JCVideoPlayerStandard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class HomeTest extends LegacyTestBase {

    /** HomeActivity -> first column's news; column management adds a column, stored by greenDAO, which lists its own news. */
    @Test
    public void homeShowsColumnNewsAndColumnsCanBeAdded() {
        HomeActivity home = startHome();
        MainTabFragment tab = (MainTabFragment) home.getSupportFragmentManager().findFragmentById(R.id.layFrame);
        ViewPager pager = tab.getView().findViewById(R.id.viewPager);
        waitUntil("columns", () -> pager.getAdapter() != null && pager.getAdapter().getCount() > 0);
        RecyclerView list = homeNews(home);
        show("news", list);
        assertTrue(visibleTexts(list).contains("人民防空警报试鸣通知"));
        assertEquals(View.GONE, home.findViewById(R.id.noNetText).getVisibility()); // online

        // the column list synced from the server is stored; "理论" is offered for adding
        waitUntil("columns synced", () -> hasTag(DaoUtilsForTag.getOtherColumnItems(home, "7"), "音频"));
        home.findViewById(R.id.addChannel).performClick();
        android.content.Intent open = Shadows.shadowOf(home).peekNextStartedActivityForResult().intent;
        ColumnActivity column = openStarted(ColumnActivity.class);
        assertFalse(shows(root(column), "完成")); // edit mode's 完成 only after a long press
        GridView others = column.findViewById(R.id.otherGridView);
        layOut(others);
        tap(findText(others, "理论"));
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); // the grid's 50 ms move
        GridView mine = column.findViewById(R.id.userGridView);
        layOut(mine);
        assertTrue(visibleTexts(mine).contains("理论"));
        column.onBackPressed();
        assertTrue(hasTag(DaoUtilsForTag.getUserColumnItems(home, "2"), "理论"));

        // back on the home tab the columns are read again and include the new one
        Shadows.shadowOf(home).receiveResult(open, Shadows.shadowOf(column).getResultCode(), Shadows.shadowOf(column).getResultIntent());
        waitUntil("new tab", () -> pager.getAdapter().getPageTitle(pager.getAdapter().getCount() - 1).toString().equals("理论"));
        column(pager, "理论", "国防历史第1课"); // its own rows, not 军事's
        column(pager, "军事", "海上联合演练圆满结束");
    }

    /** Each sub-tab of the video tabs lists its own videos, which play in their rows. */
    @Test
    public void videoTabsListTheirOwnVideos() {
        HomeActivity home = startHome();
        ViewPager tv = videoTab(home, "八一电视");
        column(tv, "热门视频", "视频：长城脚下的哨兵");
        column(tv, "训练视频", "视频：战术动作示范");
        ViewPager daily = videoTab(home, "军报每天读");
        column(daily, "推荐", "视频：老兵讲述入伍故事");
        RecyclerView films = column(daily, "纪录片", "纪录片：守岛人");
        show("纪录片", films);
        JCVideoPlayerStandard player = viewsOfType(films, JCVideoPlayerStandard.class).get(0);
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(player.url), new ShadowMediaPlayer.MediaInfo(60000, 0));
        tap(player.startButton);
        waitUntil("the video playing", () -> player.currentState == JCVideoPlayer.STATE_PLAYING);
    }

    /** Taps a bottom tab of video columns and returns the pager of its sub-tabs. */
    private static ViewPager videoTab(HomeActivity home, String tab) {
        tap(home, tab);
        ViewPager[] pager = new ViewPager[1];
        waitUntil(tab, () -> {
            for (Fragment f : home.getSupportFragmentManager().getFragments()) {
                if (f instanceof VideoFragment && !f.isHidden() && f.getView() != null) pager[0] = f.getView().findViewById(R.id.vp_content);
            }
            return pager[0] != null;
        });
        return pager[0];
    }

    /** Without a network a column shows the first page and banners saved before, under the no-network notice. */
    @Test
    public void withoutNetworkTheSavedFirstPageShows() {
        homeNews(startHome()); // read once online; the column list saves its first page
        goOffline();
        RuntimeEnvironment.getApplication().sendStickyBroadcast(new android.content.Intent(android.net.ConnectivityManager.CONNECTIVITY_ACTION));

        HomeActivity offline = startHome();
        RecyclerView list = homeNews(offline);
        assertTrue(visibleTexts(list).contains("人民防空警报试鸣通知"));
        assertTrue(visibleTexts(list).contains("1/4")); // the banner row
        assertEquals(View.VISIBLE, offline.findViewById(R.id.noNetText).getVisibility());
    }

    static boolean hasTag(List<ColumnItem> items, String name) {
        for (ColumnItem c : items) {
            if (name.equals(c.getTag_name())) return true;
        }
        return false;
    }
}
