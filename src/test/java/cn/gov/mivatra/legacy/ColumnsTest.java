package cn.gov.mivatra.legacy;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import org.junit.Test;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import cn.gov.mivatra.R;
import cn.gov.mivatra.daily.adapter.MainTabAdapter;
import cn.gov.mivatra.daily.ui.activity.HomeActivity;
import cn.gov.mivatra.daily.ui.activity.TopicListActivity;
import cn.gov.mivatra.daily.ui.fragment.MainTabFragment;
import cn.gov.mivatra.daily.ui.fragment.VideoFragment;
import cn.gov.mivatra.widget.jcplayer.JCVideoPlayer;
import cn.gov.mivatra.widget.jcplayer.JCVideoPlayerStandard;

public class ColumnsTest extends LegacyTestBase {

    /** L1: each home column lists its own channel; a topic in 国防 opens the topic page with that topic's groups; each video sub-tab lists its own videos, which play in their rows. */
    @Test
    public void eachColumnListsItsChannelAndATopicOpensItsPage() {
        HomeActivity home = startHome();
        ViewPager pager = ((MainTabFragment) home.getSupportFragmentManager().findFragmentById(R.id.layFrame)).getView().findViewById(R.id.viewPager);
        column(pager, "军事", "海上联合演练圆满结束");
        RecyclerView topics = column(pager, "国防", "专题：强国强军");

        clickRow(topics, "专题：强国强军");
        TopicListActivity topic = openStarted(TopicListActivity.class);
        waitUntil("the topic's groups", () -> {
            layOut(root(topic));
            return visibleTexts(root(topic)).contains("武器装备第1课");
        });
        show("topic", root(topic));

        ViewPager tv = videoTab(home, "八一电视");
        column(tv, "热门视频", "视频：长城脚下的哨兵");
        column(tv, "训练视频", "视频：战术动作示范");
        ViewPager daily = videoTab(home, "军报每天读");
        column(daily, "推荐", "视频：老兵讲述入伍故事");
        RecyclerView films = column(daily, "纪录片", "纪录片：守岛人");
        JCVideoPlayerStandard player = viewsOfType(films, JCVideoPlayerStandard.class).get(0);
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(player.url), new ShadowMediaPlayer.MediaInfo(60000, 0));
        tap(player.startButton);
        waitUntil("the video playing", () -> player.currentState == JCVideoPlayer.STATE_PLAYING);
    }

    /** Opens the column and waits for the row that only its channel has. */
    static RecyclerView column(ViewPager pager, String title, String row) {
        waitUntil("column " + title, () -> {
            for (int k = 0; k < pager.getAdapter().getCount(); k++) {
                if (title.contentEquals(pager.getAdapter().getPageTitle(k))) pager.setCurrentItem(k);
            }
            return title.contentEquals(pager.getAdapter().getPageTitle(pager.getCurrentItem()));
        });
        android.view.View page = ((MainTabAdapter) pager.getAdapter()).getItem(pager.getCurrentItem()).getView();
        RecyclerView list = page.findViewById(R.id.recycleView);
        waitUntil(title + " rows", () -> {
            layOut(list);
            return visibleTexts(list).contains(row);
        });
        show(title, list);
        return list;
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
}
