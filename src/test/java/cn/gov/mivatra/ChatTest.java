package cn.gov.mivatra;

import android.view.View;

import com.tencent.TIMConversationType;
import com.tencent.TIMManager;
import com.tencent.TIMMessage;
import com.tencent.TIMTextElem;
import com.tencent.qcloud.timchat.ui.ChatActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import cn.gov.mivatra.online.ui.activity.MainActivity;
import cn.gov.mivatra.online.ui.activity.UserActivity;
import cn.gov.mivatra.online.ui.fragment.find.FriendFragment;

import static org.junit.Assert.assertEquals;

/** IM sign-in from MyApplication, a private chat opened from a profile, the admin's toasts (the guest sign-in: LegacyAccountTest). */
public class ChatTest extends AppTestBase {

    /**
     * Logged in, the app signs in to IM with the stand-in's signature and sends the account
     * import; from a followed user's profile (avatar in the friends' feed) the chat button opens
     * the chat with that user; a text from admin is toasted.
     */
    @Test
    public void chatFromProfileAfterImSignIn() {
        String me = signInNewUser("聊天者");
        String friend = newUser("战友丙");
        postState(friend, "找我聊天");
        askServer("/v3/mycare_add", "myId", me, "myCareId", friend);

        int before = server.requestLog().size();
        MainActivity main = openMain();
        waitUntil("the IM sign-in", () -> me.equals(TIMManager.getInstance().getLoginUser()));
        waitUntil("the signature and the account import", () -> {
            List<String> since = requestsSince(before);
            return since.contains("POST /v3/usersig") && since.contains("POST /v3/account_import");
        });

        tapTab(main, "发现");
        View feed = waitForFragment(main, FriendFragment.class).getView();
        waitUntil("the friends' feed", () -> shows(feed, "找我聊天"));
        tap(feed.findViewById(R.id.sv_user_icon));
        UserActivity profile = openStarted(UserActivity.class);
        waitForText(profile, "战友丙");
        View chatButton = profile.findViewById(R.id.tv_chat_care).getVisibility() == View.VISIBLE
                ? profile.findViewById(R.id.tv_chat_care) : profile.findViewById(R.id.iv_chat_nocare);
        tap(chatButton);

        assertEquals(friend, waitForStart(ChatActivity.class).getStringExtra("identify"));

        TIMMessage fromAdmin = new TIMMessage();
        TIMTextElem text = new TIMTextElem();
        text.setText("系统维护通知：今晚十点停机");
        fromAdmin.addElement(text);
        fromAdmin.setSender("admin");
        TIMManager.getInstance().getConversation(TIMConversationType.C2C, "admin").sendMessage(fromAdmin, null);
        waitUntil("the admin's toast", () -> "系统维护通知：今晚十点停机".equals(ShadowToast.getTextOfLatestToast()));
    }
}
