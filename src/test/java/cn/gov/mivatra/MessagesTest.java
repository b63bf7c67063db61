/*
 * Checks the unread badges for my messages. A state is posted as the signed-in user, and another
 * user comments on it and likes it. That same user then sends two IM chat messages. Mine must show
 * a new-message count, and the messages screen's three tabs (chats, comments, notices) must carry
 * badges that clear when a tab is selected. Conversations left by earlier tests are marked read
 * first, so only this test's chats are counted.
 */
package cn.gov.mivatra;

import android.view.View;
import android.widget.TextView;

import com.flyco.tablayout.SlidingTabLayout;
import com.tencent.TIMConversation;
import com.tencent.TIMConversationType;
import com.tencent.TIMManager;
import com.tencent.TIMMessage;
import com.tencent.TIMTextElem;

import org.junit.Test;

import cn.gov.mivatra.online.ui.activity.MainActivity;
import cn.gov.mivatra.online.ui.activity.MyMessageActivity;
import cn.gov.mivatra.online.ui.fragment.message.CommentFragment;
import cn.gov.mivatra.online.ui.fragment.message.NoticeFragment;
import cn.gov.mivatra.utils.PreferenceUtils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

/** My messages (private chats, comments on my posts, notices) with the unread badges. */
public class MessagesTest extends AppTestBase {

    /**
     * Mine shows the count of new comments and likes on my states; 消息 opens the three tabs with
     * their badges: unread chats from the IM stand-in, the comment on my state, and the server's notices.
     */
    @Test
    public void mineOpensMessagesWithBadges() {
        String me = signInNewUser("消息主");
        String other = newUser("评论者");
        String state = postState(me, "我的训练日记");
        // A comment and a like from the other user; together they make up the count of 2 expected
        // on Mine.
        askServer("/v3/comment", "identifier", other, "id", state, "comment_type", "7", "content", "练得不错");
        askServer("/v3/thumbsup", "identifier", other, "id", state, "type", "34");

        MainActivity main = openMain();
        waitUntil("the IM sign-in", () -> me.equals(TIMManager.getInstance().getLoginUser()));
        for (TIMConversation c : TIMManager.getInstance().getConversationList()) {
            c.setReadMessage(); // what earlier tests left on this device has been read
        }
        for (String words : new String[]{"在吗", "周末一起训练吗"}) {
            TIMMessage msg = new TIMMessage();
            TIMTextElem text = new TIMTextElem();
            text.setText(words);
            msg.addElement(text);
            // Setting the sender makes each message show as from the other user in the one-to-one
            // conversation; two messages give the chat badge its 2.
            msg.setSender(other);
            TIMManager.getInstance().getConversation(TIMConversationType.C2C, other).sendMessage(msg, null);
        }

        tapTab(main, "我的");
        waitUntil("the new-message count", () -> {
            TextView count = main.findViewById(R.id.tv_message_count);
            return count != null && count.getVisibility() == View.VISIBLE && "2".contentEquals(count.getText());
        });

        tap(main.findViewById(R.id.rl_mine_message));
        MyMessageActivity messages = openStarted(MyMessageActivity.class);
        SlidingTabLayout tabs = messages.findViewById(R.id.switchTabLayout);
        // Tab badges by position are chats 2, comments 1 and notices 1.
        assertEquals("2", tabs.getMsgView(0).getText().toString());
        assertEquals("1", tabs.getMsgView(1).getText().toString());
        assertEquals("1", tabs.getMsgView(2).getText().toString());
        waitUntil("the private chat", () -> shows(root(messages), "周末一起训练吗"));
        show("MyMessageActivity 私信", root(messages));

        tap(findText(tabs, "评论"));
        // Selecting the comments tab hides its badge, while the stored commentCount preference
        // must still not be "0".
        assertEquals(View.GONE, tabs.getMsgView(1).getVisibility());
        assertFalse("0".equals(PreferenceUtils.getStringPreference("commentCount", "0", messages)));
        View comments = waitForFragment(messages, CommentFragment.class).getView();
        waitUntil("the comment on my state", () -> shows(comments, "练得不错"));
        show("MyMessageActivity 评论", comments);

        tap(findText(tabs, "通知"));
        // Selecting the notices tab hides its badge as well.
        assertEquals(View.GONE, tabs.getMsgView(2).getVisibility());
        View notices = waitForFragment(messages, NoticeFragment.class).getView();
        waitUntil("the notices", () -> shows(notices, "欢迎使用本应用。"));
    }
}
