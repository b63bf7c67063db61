package cn.gov.mivatra;

import android.view.View;

import com.flyco.tablayout.SlidingTabLayout;

import org.junit.Test;

import java.util.List;

import cn.gov.mivatra.online.ui.activity.MainActivity;
import cn.gov.mivatra.online.ui.activity.MyMessageActivity;
import cn.gov.mivatra.online.ui.fragment.message.NoticeFragment;

import static org.junit.Assert.assertTrue;

/** Job 35: likes on my state and my article show under 通知, newest first, above the server's notices. */
public class LikeNoticesTest extends AppTestBase {

    @Test
    public void likesShowUnderNoticesNewestFirst() throws Exception {
        String me = signInNewUser("被点赞的人");
        String fan = newUser("点赞的人");
        String state = postState(me, "我的晨跑记录");
        String article = postArticle(me, "我的训练心得");
        askServer("/v3/thumbsup", "identifier", fan, "id", state, "type", "34");
        Thread.sleep(5);
        askServer("/v3/thumbsup", "identifier", fan, "id", article, "type", "44");

        MainActivity main = openMain();
        tapTab(main, "我的");
        waitUntil("Mine", () -> main.findViewById(R.id.rl_mine_message) != null);
        tap(main.findViewById(R.id.rl_mine_message));
        MyMessageActivity messages = openStarted(MyMessageActivity.class);
        tap(findText(messages.<SlidingTabLayout>findViewById(R.id.switchTabLayout), "通知"));
        View[] list = new View[1];
        waitUntil("the likes", () -> {
            NoticeFragment f = findFragment(messages.getSupportFragmentManager(), NoticeFragment.class);
            list[0] = f == null ? null : f.getView();
            return shows(list[0], "我的训练心得") && shows(list[0], "我的晨跑记录");
        });
        show("通知", list[0]);
        List<String> texts = visibleTexts(list[0]);
        assertTrue(texts.indexOf("点赞的人赞了你的文章") < texts.indexOf("点赞的人赞了你的动态"));
        assertTrue(texts.indexOf("点赞的人赞了你的动态") < texts.indexOf("系统通知"));
    }
}
