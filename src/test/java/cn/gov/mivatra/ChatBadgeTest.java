package cn.gov.mivatra;

import com.flyco.tablayout.SlidingTabLayout;
import com.tencent.TIMConversation;
import com.tencent.TIMConversationType;
import com.tencent.TIMManager;
import com.tencent.TIMMessage;
import com.tencent.TIMTextElem;

import org.junit.Test;

import cn.gov.mivatra.online.ui.activity.MainActivity;
import cn.gov.mivatra.online.ui.activity.MyMessageActivity;

import static org.junit.Assert.assertEquals;

/** Job 35: the 私信 badge of my messages counts the unread private chats. */
public class ChatBadgeTest extends AppTestBase {

    @Test
    public void privateChatBadgeShowsTheUnreadTotal() {
        String me = signInNewUser("私信主");
        String other = newUser("来信者");
        MainActivity main = openMain();
        waitUntil("the IM sign-in", () -> me.equals(TIMManager.getInstance().getLoginUser()));
        for (TIMConversation c : TIMManager.getInstance().getConversationList()) {
            c.setReadMessage(); // what earlier tests left on this device has been read
        }
        for (String words : new String[]{"在吗", "明早一起跑步"}) {
            TIMMessage msg = new TIMMessage();
            TIMTextElem text = new TIMTextElem();
            text.setText(words);
            msg.addElement(text);
            msg.setSender(other);
            TIMManager.getInstance().getConversation(TIMConversationType.C2C, other).sendMessage(msg, null);
        }

        tapTab(main, "我的");
        waitUntil("the Mine tab", () -> main.findViewById(R.id.rl_mine_message) != null);
        tap(main.findViewById(R.id.rl_mine_message));
        MyMessageActivity messages = openStarted(MyMessageActivity.class);
        SlidingTabLayout tabs = messages.findViewById(R.id.switchTabLayout);
        assertEquals("2", tabs.getMsgView(0).getText().toString());
    }
}
