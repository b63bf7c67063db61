/*
 * Checks phone-and-password login through the login screen reached from the Mine tab, against a
 * user created on the test server. A wrong password must show an error toast and leave the app
 * signed out. The right password must finish the screen, store the user's identifier, name and
 * phone in preferences, and sign that same identifier into IM.
 */
package cn.gov.mivatra;

import com.tencent.TIMManager;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import cn.gov.mivatra.online.ui.activity.DefenseLoginActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class LoginTest extends AppTestBase {

    /** Mine while signed out opens login; a wrong password is refused, the right one signs in and starts IM. */
    @Test
    public void phoneAndPasswordLogInFromMine() {
        String phone = newPhone();
        String id = server.createUser(phone, "secret12", "登录测试");
        DefenseLoginActivity login = loginFromMine();

        logIn(login, phone, "wrong12");
        waitForToast("账号或密码错误");
        assertFalse(signedIn());

        logIn(login, phone, "secret12");
        // Waiting for the screen to finish marks the end of a good login, so the success toast can
        // then be read as the latest one.
        waitUntil("the login to finish", login::isFinishing);
        assertEquals("登录成功", ShadowToast.getTextOfLatestToast());
        assertTrue(signedIn());
        assertEquals(id, pref("defenseUserIdentifier"));
        assertEquals("登录测试", pref("defenseUserName"));
        assertEquals(phone, pref("defenseUserPhone"));
        waitUntil("the IM login", () -> id.equals(TIMManager.getInstance().getLoginUser()));
    }
}
