package cn.gov.mivatra;

import android.content.Intent;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import cn.gov.mivatra.online.ui.activity.AccountSecurityActivity;
import cn.gov.mivatra.online.ui.activity.ChangePwdActivity;
import cn.gov.mivatra.online.ui.activity.DefenseForgetPwdActivity;
import cn.gov.mivatra.online.ui.activity.DefenseLoginActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

public class PasswordTest extends AccountJobsBase {

    /** Job 8: from login, reset a forgotten password with an SMS code; the old password stops working. */
    @Test
    public void forgottenPasswordIsResetWithSmsCode() {
        String phone = newPhone();
        server.createUser(phone, "oldpass1", "忘记密码");
        DefenseLoginActivity login = loginFromMine();
        click(login, R.id.forgetPasswordTV);
        DefenseForgetPwdActivity forget = open(DefenseForgetPwdActivity.class, started(DefenseForgetPwdActivity.class));

        type(forget, R.id.forgetPhoneET, phone);
        click(forget, R.id.forgetGetCodeTV);
        waitForToast("获取验证码成功");
        type(forget, R.id.forgetCodeET, server.lastCode(phone));
        type(forget, R.id.forgetNewPassword, "newpass2");
        click(forget, R.id.forgetLoginBtn);
        waitForToast("密码成功找回，可以去登录了");
        assertTrue(forget.isFinishing());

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
        DefenseLoginActivity login = loginFromMine();
        click(login, R.id.forgetPasswordTV);
        DefenseForgetPwdActivity forget = open(DefenseForgetPwdActivity.class, started(DefenseForgetPwdActivity.class));
        type(forget, R.id.forgetPhoneET, phone);
        click(forget, R.id.forgetGetCodeTV);
        waitForToast("获取验证码成功");
        type(forget, R.id.forgetCodeET, server.lastCode(phone));
        type(forget, R.id.forgetNewPassword, "newpass2");
        click(forget, R.id.forgetLoginBtn);
        waitForToast("该用户不存在，请先注册");
        assertNull(server.user(phone));
    }

    /** Job 9: signed in, change the password from account security. */
    @Test
    public void signedInUserChangesPassword() {
        String phone = newPhone();
        String id = server.createUser(phone, "oldpass1", "改密码");
        signInAs(phone, "oldpass1", id);
        AccountSecurityActivity security = open(AccountSecurityActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), AccountSecurityActivity.class));
        click(security, R.id.changePwdLayout);
        ChangePwdActivity change = open(ChangePwdActivity.class, started(ChangePwdActivity.class));

        type(change, R.id.oldPwdET, "wrongold");
        type(change, R.id.newPwdET, "newpass2");
        click(change, R.id.changePwdBtn);
        waitForToast("修改密码失败");
        type(change, R.id.oldPwdET, "oldpass1");
        click(change, R.id.changePwdBtn);
        waitForToast("修改密码成功");
        assertTrue(change.isFinishing());
        assertEquals("newpass2", server.user(id).get("password").getAsString());
    }
}
