package cn.gov.mivatra;

import android.view.View;

import com.flyco.tablayout.SlidingTabLayout;
import com.google.gson.JsonParser;

import org.junit.Test;

import java.util.List;

import cn.gov.mivatra.online.ui.activity.MainActivity;
import cn.gov.mivatra.online.ui.activity.MyMessageActivity;
import cn.gov.mivatra.online.ui.fragment.message.NoticeFragment;

import static org.junit.Assert.assertTrue;

/** Job 35: likes on my state and my article show under 通知, newest first, above the server's notices. */
public class LikeNoticesTest extends ImJobsBase {

    @Test
    public void likesShowUnderNoticesNewestFirst() throws Exception {
        String me = loginNewUser("被点赞的人");
        String fan = server.createUser(newPhone(), PASSWORD, "点赞的人");
        String state = JsonParser.parseString(call("/v3/send_dynamic", "user_identifier", me, "text_content", "我的晨跑记录"))
                .getAsJsonObject().get("id").getAsString();
        String article = JsonParser.parseString(call("/v3/guofang/write", "identifier", me, "title", "我的训练心得",
                "content", "<p>心得</p>", "publish_status", "1")).getAsJsonObject().get("id").getAsString();
        call("/v3/thumbsup", "identifier", fan, "id", state, "type", "34");
        Thread.sleep(5);
        call("/v3/thumbsup", "identifier", fan, "id", article, "type", "44");

        MainActivity main = startMain();
        tapTab(main, "我的");
        waitUntil("Mine", () -> main.findViewById(R.id.rl_mine_message) != null);
        click(main.findViewById(R.id.rl_mine_message));
        MyMessageActivity messages = startNext(MyMessageActivity.class);
        click(findText(messages.<SlidingTabLayout>findViewById(R.id.switchTabLayout), "通知"));
        View[] list = new View[1];
        waitUntil("the likes", () -> {
            NoticeFragment f = fragment(messages.getSupportFragmentManager(), NoticeFragment.class);
            list[0] = f == null ? null : f.getView();
            return shows(list[0], "我的训练心得") && shows(list[0], "我的晨跑记录");
        });
        show("通知", list[0]);
        List<String> texts = visibleTexts(list[0]);
        assertTrue(texts.indexOf("点赞的人赞了你的文章") < texts.indexOf("点赞的人赞了你的动态"));
        assertTrue(texts.indexOf("点赞的人赞了你的动态") < texts.indexOf("系统通知"));
    }
}
