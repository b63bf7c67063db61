package cn.gov.mivatra;

import android.view.View;

import org.junit.Test;

import java.util.List;

import cn.gov.mivatra.online.ui.activity.MainActivity;
import cn.gov.mivatra.online.ui.fragment.find.FriendFragment;
import cn.gov.mivatra.online.ui.fragment.find.PacesetterFragment;
import cn.sharesdk.framework.Platform;
import cn.sharesdk.onekeyshare.OnekeyShare;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Friends' feed and sharing a post from it, and the pacesetter board, both on the Find tab. */
public class FriendsTest extends AppTestBase {

    /** Find tab, 朋友圈: states of the people I follow; the share button hands one to the share stand-in. */
    @Test
    public void friendsFeedShowsFollowedStatesAndSharesOne() {
        String me = signInNewUser("圈主");
        String friend = newUser("战友甲");
        String stranger = newUser("路人乙");
        postState(friend, "今天五公里越野");
        postState(stranger, "陌生人的动态");
        askServer("/v3/mycare_add", "myId", me, "myCareId", friend);

        MainActivity main = openMain();
        tapTab(main, "发现");
        View feed = waitForFragment(main, FriendFragment.class).getView();
        waitUntil("the friends' feed", () -> shows(feed, "今天五公里越野"));
        show("FriendFragment", feed);
        assertTrue(shows(feed, "战友甲"));
        assertFalse(shows(feed, "陌生人的动态"));

        OnekeyShare.clearSharedList();
        tap(feed.findViewById(R.id.tv_share));
        assertEquals(View.VISIBLE, main.findViewById(R.id.shareLayout).getVisibility());
        waitUntil("the share panel", () -> findText(main.findViewById(R.id.shareLayout), "微信好友") != null);
        tap(findText(main.findViewById(R.id.shareLayout), "微信好友"));
        List<Platform.ShareParams> shared = OnekeyShare.getSharedList();
        assertEquals(1, shared.size());
        assertEquals("战友甲发布了一条动态", shared.get(0).getTitle());
        assertEquals("Wechat", shared.get(0).getPlatform());
        assertEquals(View.GONE, main.findViewById(R.id.shareLayout).getVisibility());
    }

    /** Find tab, 标兵: the board as its code builds it (four fixed rows). */
    @Test
    public void pacesetterBoardShowsItsRows() {
        signInNewUser("看标兵");
        MainActivity main = openMain();
        tapTab(main, "发现");
        tap(main, "标兵");
        View board = waitForFragment(main, PacesetterFragment.class).getView();
        waitUntil("the pacesetter board", () -> shows(board, "fans:7893"));
        show("PacesetterFragment", board);
        assertEquals(4, visibleTexts(board).stream().filter("name"::equals).count());
    }
}
