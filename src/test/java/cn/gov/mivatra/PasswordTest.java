/*
 * Checks resetting a forgotten password with an SMS code, for both a known and an unknown phone,
 * and changing the password while signed in. resetPassword fills the forget-password screen from
 * the login screen. It waits for the code toast before reading the code the server last issued for
 * that phone. It then submits and returns without waiting, so each caller waits for the toast that
 * fits its own case.
 */
package cn.gov.mivatra;

import org.junit.Test;

import cn.gov.mivatra.online.ui.activity.ChangePwdActivity;
import cn.gov.mivatra.online.ui.activity.DefenseForgetPwdActivity;
import cn.gov.mivatra.online.ui.activity.DefenseLoginActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

public class PasswordTest extends AppTestBase {

    /** Login -> 忘记密码: asks a code for this phone, types it with a new password and submits. */
    private static DefenseForgetPwdActivity resetPassword(DefenseLoginActivity login, String phone, String newPassword) {
        tap(login, R.id.forgetPasswordTV);
        DefenseForgetPwdActivity forget = openStarted(DefenseForgetPwdActivity.class);
        typeInto(forget, R.id.forgetPhoneET, phone);
        tap(forget, R.id.forgetGetCodeTV);
        waitForToast("获取验证码成功");
        // Safe to read only after the toast, since the code is issued by the request that tap
        // started.
        typeInto(forget, R.id.forgetCodeET, server.lastCode(phone));
        typeInto(forget, R.id.forgetNewPassword, newPassword);
        tap(forget, R.id.forgetLoginBtn);
        return forget;
    }

    /** From login, reset a forgotten password with an SMS code; the old password stops working. */
    @Test
    public void forgottenPasswordIsResetWithSmsCode() {
        String phone = newPhone();
        server.createUser(phone, "oldpass1", "忘记密码");
        DefenseLoginActivity login = loginFromMine();
        DefenseForgetPwdActivity forget = resetPassword(login, phone, "newpass2");
        waitForToast("密码成功找回，可以去登录了");
        // A successful reset closes the forget-password screen and leaves the login screen open
        // underneath.
        assertTrue(forget.isFinishing());

        // The old password must now fail, and the new one must succeed.
        logIn(login, phone, "oldpass1");
        waitForToast("账号或密码错误");
        logIn(login, phone, "newpass2");
        waitUntil("the login to finish", login::isFinishing);
        assertTrue(signedIn());
    }

    /** Resetting the password of a phone without an account is refused. */
    @Test
    public void resetForUnknownPhoneIsRefused() {
        String phone = newPhone();
        resetPassword(loginFromMine(), phone, "newpass2");
        waitForToast("该用户不存在，请先注册");
        // A refused reset must not create an account for the phone.
        assertNull(server.user(phone));
    }

    /** Signed in, change the password from account security. */
    @Test
    public void signedInUserChangesPassword() {
        String phone = newPhone();
        String id = server.createUser(phone, "oldpass1", "改密码");
        assertEquals(id, signInAs(phone, "oldpass1"));
        tap(openAccountSecurity(openMain()), R.id.changePwdLayout);
        ChangePwdActivity change = openStarted(ChangePwdActivity.class);

        // A wrong old password fails first; the new password field keeps its text, so the retry
        // only changes the old one.
        typeInto(change, R.id.oldPwdET, "wrongold");
        typeInto(change, R.id.newPwdET, "newpass2");
        tap(change, R.id.changePwdBtn);
        waitForToast("修改密码失败");
        typeInto(change, R.id.oldPwdET, "oldpass1");
        tap(change, R.id.changePwdBtn);
        waitForToast("修改密码成功");
        assertTrue(change.isFinishing());
        // The server must store the new password for this user.
        assertEquals("newpass2", server.user(id).get("password").getAsString());
    }
}
