package cn.gov.mivatra;

import android.view.View;
import android.widget.TextView;

import com.flyco.tablayout.SlidingTabLayout;
import com.google.gson.JsonParser;
import com.tencent.TIMConversationType;
import com.tencent.TIMManager;
import com.tencent.TIMMessage;
import com.tencent.TIMTextElem;

import org.junit.Test;
import org.robolectric.annotation.Config;

import cn.gov.mivatra.online.ui.activity.MainActivity;
import cn.gov.mivatra.online.ui.activity.MyMessageActivity;
import cn.gov.mivatra.online.ui.fragment.message.CommentFragment;
import cn.gov.mivatra.online.ui.fragment.message.NoticeFragment;
import cn.gov.mivatra.utils.PreferenceUtils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Job 35: my messages (private chats, comments on my posts, notices) with the unread badges. */
public class MessagesTest extends ImJobsBase {

    /**
     * Mine shows the count of new comments and likes on my states; 消息 opens the three tabs with
     * their badges: chats from the IM stand-in, the comment on my state, the server's notices.
     */
    @Test
    @Config(qualifiers = "w360dp-h1200dp")
    public void mineOpensMessagesWithBadges() {
        String me = loginNewUser("消息主");
        String other = server.createUser(newPhone(), PASSWORD, "评论者");
        String state = JsonParser.parseString(call("/v3/send_dynamic", "user_identifier", me,
                "text_content", "我的训练日记")).getAsJsonObject().get("id").getAsString();
        call("/v3/comment", "identifier", other, "id", state, "comment_type", "7", "content", "练得不错");
        call("/v3/thumbsup", "identifier", other, "id", state, "type", "34");

        MainActivity main = startMain();
        waitUntil("the IM sign-in", () -> me.equals(TIMManager.getInstance().getLoginUser()));
        TIMMessage msg = new TIMMessage();
        TIMTextElem text = new TIMTextElem();
        text.setText("周末一起训练吗");
        msg.addElement(text);
        msg.setSender(other);
        TIMManager.getInstance().getConversation(TIMConversationType.C2C, other).sendMessage(msg, null);

        tapTab(main, "我的");
        waitUntil("the new-message count", () -> {
            TextView count = main.findViewById(R.id.tv_message_count);
            return count != null && count.getVisibility() == View.VISIBLE && "2".contentEquals(count.getText());
        });

        click(main.findViewById(R.id.rl_mine_message));
        MyMessageActivity messages = startNext(MyMessageActivity.class);
        SlidingTabLayout tabs = messages.findViewById(R.id.switchTabLayout);
        assertEquals("1", tabs.getMsgView(1).getText().toString());
        assertEquals("1", tabs.getMsgView(2).getText().toString());
        waitUntil("the private chat", () -> shows(messages.getWindow().getDecorView(), "周末一起训练吗"));
        show("MyMessageActivity 私信", messages.getWindow().getDecorView());

        click(findText(tabs, "评论"));
        assertEquals(View.GONE, tabs.getMsgView(1).getVisibility());
        assertFalse("0".equals(PreferenceUtils.getStringPreference("commentCount", "0", messages)));
        waitUntil("the comment on my state", () -> {
            CommentFragment f = fragment(messages.getSupportFragmentManager(), CommentFragment.class);
            return f != null && shows(f.getView(), "练得不错");
        });
        show("MyMessageActivity 评论", fragment(messages.getSupportFragmentManager(), CommentFragment.class).getView());

        click(findText(tabs, "通知"));
        assertEquals(View.GONE, tabs.getMsgView(2).getVisibility());
        waitUntil("the notices", () -> {
            NoticeFragment f = fragment(messages.getSupportFragmentManager(), NoticeFragment.class);
            return f != null && shows(f.getView(), "欢迎使用本应用。");
        });
        assertTrue(shows(fragment(messages.getSupportFragmentManager(), NoticeFragment.class).getView(), "系统通知"));
    }
}
