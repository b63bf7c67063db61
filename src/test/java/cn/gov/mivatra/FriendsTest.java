package cn.gov.mivatra;

import android.view.View;

import org.junit.Test;
import org.robolectric.annotation.Config;

import java.util.List;

import cn.gov.mivatra.online.ui.activity.MainActivity;
import cn.gov.mivatra.online.ui.fragment.find.FriendFragment;
import cn.gov.mivatra.online.ui.fragment.find.PacesetterFragment;
import cn.sharesdk.framework.Platform;
import cn.sharesdk.onekeyshare.OnekeyShare;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Jobs 39 (friends' feed and sharing a post from it) and 40 (pacesetter board), both on the Find tab. */
public class FriendsTest extends ImJobsBase {

    /** Find tab, 朋友圈: states of the people I follow; the share button hands one to the share stand-in. */
    @Test
    public void friendsFeedShowsFollowedStatesAndSharesOne() {
        String me = loginNewUser("圈主");
        String friend = server.createUser(newPhone(), PASSWORD, "战友甲");
        String stranger = server.createUser(newPhone(), PASSWORD, "路人乙");
        call("/v3/send_dynamic", "user_identifier", friend, "text_content", "今天五公里越野");
        call("/v3/send_dynamic", "user_identifier", stranger, "text_content", "陌生人的动态");
        call("/v3/mycare_add", "myId", me, "myCareId", friend);

        MainActivity main = startMain();
        tapTab(main, "发现");
        waitUntil("the friends' feed", () -> {
            FriendFragment f = fragment(main.getSupportFragmentManager(), FriendFragment.class);
            return f != null && shows(f.getView(), "今天五公里越野");
        });
        View feed = fragment(main.getSupportFragmentManager(), FriendFragment.class).getView();
        show("FriendFragment", feed);
        assertTrue(shows(feed, "战友甲"));
        assertFalse(shows(feed, "陌生人的动态"));

        OnekeyShare.clearSharedList();
        click(feed.findViewById(R.id.tv_share));
        assertEquals(View.VISIBLE, main.findViewById(R.id.shareLayout).getVisibility());
        waitUntil("the share panel", () -> findText(main.findViewById(R.id.shareLayout), "微信好友") != null);
        click(findText(main.findViewById(R.id.shareLayout), "微信好友"));
        List<Platform.ShareParams> shared = OnekeyShare.getSharedList();
        assertEquals(1, shared.size());
        assertEquals("战友甲发布了一条动态", shared.get(0).getTitle());
        assertEquals("Wechat", shared.get(0).getPlatform());
        assertEquals(View.GONE, main.findViewById(R.id.shareLayout).getVisibility());
    }

    /** Find tab, 标兵: the board as its code builds it (four fixed rows). */
    @Test
    @Config(qualifiers = "w360dp-h1200dp")
    public void pacesetterBoardShowsItsRows() {
        loginNewUser("看标兵");
        MainActivity main = startMain();
        tapTab(main, "发现");
        waitUntil("the Find tab", () -> findText(main.getWindow().getDecorView(), "标兵") != null);
        click(findText(main.getWindow().getDecorView(), "标兵"));
        waitUntil("the pacesetter board", () -> {
            PacesetterFragment f = fragment(main.getSupportFragmentManager(), PacesetterFragment.class);
            return f != null && f.getView() != null && shows(f.getView(), "fans:7893");
        });
        View board = fragment(main.getSupportFragmentManager(), PacesetterFragment.class).getView();
        show("PacesetterFragment", board);
        assertEquals(4, visibleTexts(board).stream().filter("name"::equals).count());
    }
}
