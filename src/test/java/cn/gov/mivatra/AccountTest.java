/*
 * Robolectric tests of the account flows against AppTestBase's test server: changing the bound
 * phone, deleting the account, logging out, and being forced out by a frozen account or an IM
 * kick-off. Each test creates a fresh user with a new phone and signs in. It then drives the
 * screens by id or text and checks toasts, the started activity, stored preferences and the
 * server's records.
 */
package cn.gov.mivatra;

import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.TextView;

import com.tencent.TIMManager;
import com.tencent.TIMUserStatusListener;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;

import cn.gov.mivatra.constants.RequestUrls;
import cn.gov.mivatra.daily.business.welcome.CancelAccountActivity;
import cn.gov.mivatra.daily.business.welcome.CancelVerifyActivity;
import cn.gov.mivatra.online.ui.activity.AccountSecurityActivity;
import cn.gov.mivatra.online.ui.activity.ChangePhoneActivity;
import cn.gov.mivatra.online.ui.activity.DefenseLoginActivity;
import cn.gov.mivatra.online.ui.activity.MainActivity;
import cn.gov.mivatra.online.ui.activity.StateDetailActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

public class AccountTest extends AppTestBase {

    /** The server's answer to the app's login with these credentials ("登录成功" or the refusal). */
    private static String loginAnswer(String phone, String password) {
        DefenseLoginActivity login = openScreen(DefenseLoginActivity.class, null);
        // Reset first so a toast left by an earlier step is not mistaken for this login's answer.
        ShadowToast.reset();
        logIn(login, phone, password);
        waitUntil("an answer to the login", () -> ShadowToast.getTextOfLatestToast() != null);
        return ShadowToast.getTextOfLatestToast();
    }

    /** Change the bound phone with an SMS code; login then works with the new phone. */
    @Test
    public void boundPhoneIsChangedWithSmsCode() {
        String phone = newPhone();
        String newPhone = newPhone();
        String id = server.createUser(phone, "abc123", "换手机");
        assertEquals(id, signInAs(phone, "abc123"));
        AccountSecurityActivity security = openAccountSecurity(openMain());
        assertEquals(phone, ((TextView) security.findViewById(R.id.phoneNumTV)).getText().toString());
        tap(security, R.id.changePhoneLayout);
        ChangePhoneActivity change = openStarted(ChangePhoneActivity.class);

        typeInto(change, R.id.changePhoneET, newPhone);
        tap(change, R.id.getCodeTV);
        waitForToast("获取验证码成功");
        // The code comes from the server's record of the SMS sent to the new phone, so the new
        // number is the one being verified.
        typeInto(change, R.id.changePhCodeET, server.lastCode(newPhone));
        tap(change, R.id.changePhoneBtn);
        waitForToast("修改手机号成功");
        assertEquals(newPhone, pref("defenseUserPhone"));

        // After the change the server no longer knows the old phone, and the same password works
        // with the new one.
        assertEquals("您还没有注册，请先注册", loginAnswer(phone, "abc123"));
        assertEquals("登录成功", loginAnswer(newPhone, "abc123"));
    }

    /** Delete the account (notice with its link, SMS code, delete); the phone can no longer log in. */
    @Test
    public void accountIsDeletedWithSmsCode() throws Exception {
        String phone = newPhone();
        String id = server.createUser(phone, "abc123", "注销我");
        assertEquals(id, signInAs(phone, "abc123"));
        AccountSecurityActivity security = openAccountSecurity(openMain());
        clickText(security, "注销账号");
        CancelAccountActivity notice = openStarted(CancelAccountActivity.class);
        // Masks the characters at index 3 to 6, so 12345678901 shows as 123****8901.
        String masked = phone.substring(0, 3) + "****" + phone.substring(7);
        assertEquals("当前账号：" + masked, ((TextView) notice.findViewById(R.id.tx_phone)).getText().toString());
        TextView link = notice.findViewById(R.id.tv_url);
        ((Spanned) link.getText()).getSpans(0, link.length(), ClickableSpan.class)[0].onClick(link);
        // The expected address is read by reflection from the private static CANCEL_URL, which is
        // why get takes null. The test therefore follows the constant.
        Field notes = RequestUrls.class.getDeclaredField("CANCEL_URL");
        notes.setAccessible(true);
        assertEquals(notes.get(null), waitForAction(Intent.ACTION_VIEW).getDataString());
        clickText(notice, "继续注销");
        CancelVerifyActivity verify = openStarted(CancelVerifyActivity.class);

        tap(verify, R.id.tv_get_code);
        waitForToast("获取验证码成功");
        typeInto(verify, R.id.edit_code, server.lastCode(phone));
        // Tapping this view submits the code and deletes the account.
        tap(verify, R.id.tv_agreement);
        waitForToast("注销成功");
        waitForStart(MainActivity.class);
        assertFalse(signedIn());
        assertNull(server.user(id));
        assertEquals("您还没有注册，请先注册", loginAnswer(phone, "abc123"));
    }

    /** Log out from account security: the session ends and the main tabs open. */
    @Test
    public void logOutFromAccountSecurity() {
        String phone = newPhone();
        String id = server.createUser(phone, "abc123", "退出我");
        assertEquals(id, signInAs(phone, "abc123"));
        // Waits for the IM login so that logging out has an IM session to end; the final assertion
        // checks that the login user is then empty.
        waitUntil("the IM login", () -> id.equals(TIMManager.getInstance().getLoginUser()));
        AccountSecurityActivity security = openAccountSecurity(openMain());
        tap(security, R.id.exitLayout);
        confirmAlert();
        waitForStart(MainActivity.class);
        assertTrue(security.isFinishing());
        assertFalse(signedIn());
        assertEquals("", pref("defenseUserIdentifier"));
        assertEquals("", TIMManager.getInstance().getLoginUser());
    }

    /** The server refuses a frozen account's comment; the app ends the session and opens login. */
    @Test
    public void frozenAccountIsSentToLogin() {
        // Another user posts the state first, which gives the frozen user something to comment on.
        postState(newUser("发动态的人"), "被冻结的人要评论的动态");
        String phone = newPhone();
        String id = server.createUser(phone, "abc123", "被冻结");
        assertEquals(id, signInAs(phone, "abc123"));
        // The user is frozen only after signing in, so the login succeeds and the comment is the
        // first request the server refuses.
        server.freezeUser(id);
        StateDetailActivity detail = openStateFromShowWall(openMain(), "被冻结的人要评论的动态");

        typeInto(detail, R.id.et_input, "加油");
        tap(detail, R.id.tv_commit);
        waitForToast("您的账号被冻结！");
        waitForStart(DefenseLoginActivity.class);
        assertTrue(detail.isFinishing());
        assertFalse(signedIn());
        assertEquals("", pref("defenseUserIdentifier"));
    }

    /** The IM service signs the user out (logged in elsewhere); the app clears the session and opens login. */
    @Test
    public void imKickOffOpensLogin() throws Exception {
        String phone = newPhone();
        String id = server.createUser(phone, "abc123", "被挤下线");
        assertEquals(id, signInAs(phone, "abc123"));
        waitUntil("the IM login", () -> id.equals(TIMManager.getInstance().getLoginUser()));
        // Takes the user status listener the app registered with the IM manager and calls
        // onForceOffline, the way the IM service would when the account logs in elsewhere.
        Field f = TIMManager.class.getDeclaredField("userStatusListener");
        f.setAccessible(true);
        ((TIMUserStatusListener) f.get(TIMManager.getInstance())).onForceOffline();
        waitForStart(DefenseLoginActivity.class);
        assertEquals("您已在其他终端登录\n如果需要，请重新登录", ShadowToast.getTextOfLatestToast());
        assertFalse(signedIn());
        assertEquals("", pref("defenseUserIdentifier"));
    }
}
