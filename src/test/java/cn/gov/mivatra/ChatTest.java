package cn.gov.mivatra;

import android.view.View;
import android.widget.EditText;

import com.tencent.TIMConversationType;
import com.tencent.TIMElemType;
import com.tencent.TIMManager;
import com.tencent.TIMMessage;
import com.tencent.TIMTextElem;
import com.tencent.qcloud.timchat.ui.ChatActivity;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;
import java.util.List;

import cn.gov.mivatra.app.MyApplication;
import cn.gov.mivatra.utils.DeviceUtil;

import cn.gov.mivatra.online.ui.activity.MainActivity;
import cn.gov.mivatra.online.ui.activity.UserActivity;
import cn.gov.mivatra.online.ui.fragment.find.FriendFragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Job 36: IM sign-in from MyApplication, a private chat opened from a profile, the admin's toasts. */
public class ChatTest extends ImJobsBase {

    /**
     * Logged in, the app signs in to IM with the stand-in's signature and sends the account
     * import; from a followed user's profile (avatar in the friends' feed) the chat button opens
     * ChatActivity with that user, where a text is sent; a text from admin is toasted.
     */
    @Test
    @Config(qualifiers = "w360dp-h1200dp")
    public void chatFromProfileAfterImSignIn() {
        String me = loginNewUser("聊天者");
        String friend = server.createUser(newPhone(), PASSWORD, "战友丙");
        call("/v3/send_dynamic", "user_identifier", friend, "text_content", "找我聊天");
        call("/v3/mycare_add", "myId", me, "myCareId", friend);

        int imports = Collections.frequency(server.requestLog(), "POST /v3/account_import");
        MainActivity main = startMain();
        waitUntil("the IM sign-in", () -> me.equals(TIMManager.getInstance().getLoginUser()));
        waitUntil("the account import", () -> Collections.frequency(server.requestLog(), "POST /v3/account_import") > imports);
        assertTrue(server.requestLog().contains("POST /v3/usersig"));

        tapTab(main, "发现");
        waitUntil("the friends' feed", () -> {
            FriendFragment f = fragment(main.getSupportFragmentManager(), FriendFragment.class);
            return f != null && shows(f.getView(), "找我聊天");
        });
        click(fragment(main.getSupportFragmentManager(), FriendFragment.class).getView().findViewById(R.id.sv_user_icon));
        UserActivity profile = startNext(UserActivity.class);
        waitUntil("the profile", () -> shows(profile.getWindow().getDecorView(), "战友丙"));
        View chatButton = profile.findViewById(R.id.tv_chat_care).getVisibility() == View.VISIBLE
                ? profile.findViewById(R.id.tv_chat_care) : profile.findViewById(R.id.iv_chat_nocare);
        click(chatButton);

        ChatActivity chat = startNext(ChatActivity.class);
        assertTrue(shows(chat.getWindow().getDecorView(), friend));
        views(chat.getWindow().getDecorView(), EditText.class).get(0).setText("晚上一起跑步");
        clickText(chat, "发送");
        waitUntil("the sent text", () -> shows(chat.getWindow().getDecorView(), "我: 晚上一起跑步"));
        List<TIMMessage> sent = TIMManager.getInstance().getConversation(TIMConversationType.C2C, friend).getMessages();
        TIMMessage last = sent.get(sent.size() - 1);
        assertEquals(me, last.getSender());
        assertEquals(TIMElemType.Text, last.getElement(0).getType());

        TIMMessage fromAdmin = new TIMMessage();
        TIMTextElem text = new TIMTextElem();
        text.setText("系统维护通知：今晚十点停机");
        fromAdmin.addElement(text);
        fromAdmin.setSender("admin");
        TIMManager.getInstance().getConversation(TIMConversationType.C2C, "admin").sendMessage(fromAdmin, null);
        waitUntil("the admin's toast", () -> "系统维护通知：今晚十点停机".equals(ShadowToast.getTextOfLatestToast()));
    }

    /**
     * Not logged in, MyApplication's IM sign-in uses this device's id as a guest account: the
     * stand-in's signature, the guest registration, then the IM login as that id.
     */
    @Test
    public void guestSignsInWithTheDeviceId() {
        MyApplication app = MyApplication.getInstance();
        String device = DeviceUtil.getUniqueID(app);
        int signatures = Collections.frequency(server.requestLog(), "POST /v3/usersig");
        app.startLoginTCIM();
        waitUntil("the guest sign-in", app::isTcimHashLogin);
        assertEquals(device, TIMManager.getInstance().getLoginUser());
        assertFalse(app.isTcimLogin());
        assertTrue(Collections.frequency(server.requestLog(), "POST /v3/usersig") > signatures);
    }
}
