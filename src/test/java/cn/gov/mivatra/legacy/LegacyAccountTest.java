package cn.gov.mivatra.legacy;

import android.content.DialogInterface;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.tencent.TIMManager;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import cn.gov.mivatra.R;
import cn.gov.mivatra.app.MyApplication;
import cn.gov.mivatra.daily.ui.activity.ChangePasswordActivity;
import cn.gov.mivatra.daily.ui.activity.FindPasswordActivity;
import cn.gov.mivatra.daily.ui.activity.HomeActivity;
import cn.gov.mivatra.daily.ui.activity.LoginActivity;
import cn.gov.mivatra.daily.ui.activity.PersonalActivity;
import cn.gov.mivatra.daily.ui.activity.RegisterActivity;
import cn.gov.mivatra.daily.ui.fragment.MineFragment;
import cn.gov.mivatra.utils.DeviceUtil;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** From the home screen's 我的 tab: the login screen and its entries to sign-up and password reset, then the personal screen. */
public class LegacyAccountTest extends LegacyTestBase {

    /** Home -> 我的 -> the user row, which opens the login screen or, once logged in, the personal screen. */
    private static void tapUserRow(HomeActivity home) {
        View tab = findText(root(home), "我的");
        while (!tab.isClickable()) tab = (View) tab.getParent();
        tab.performClick();
        MineFragment[] mine = new MineFragment[1];
        waitUntil("the 我的 tab", () -> (mine[0] = findFragment(home.getSupportFragmentManager(), MineFragment.class)) != null && mine[0].getView() != null);
        mine[0].getView().findViewById(R.id.rl_mine_user).performClick();
    }

    /** Register with the SMS code, log in, and change the nickname on the personal screen. */
    @Test
    public void registerLogInAndRename() {
        String phone = newPhone();
        HomeActivity home = startHome();
        tapUserRow(home);
        LoginActivity login = openStarted(LoginActivity.class);
        clickText(login, "注册");
        RegisterActivity register = openStarted(RegisterActivity.class);
        assertFalse(shows(root(register), "完成")); // one step at a time
        typeInto(register, R.id.et_phoneNumber, phone);
        typeInto(register, R.id.et_password, "secret88");
        register.findViewById(R.id.btn_register).performClick();
        waitUntil("the code sent", () -> "获取验证码成功!".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(shows(root(register), "完成"));
        assertFalse(shows(root(register), "注册"));
        typeInto(register, R.id.et_code, server.lastCode(phone)); // the SMS the reader gets
        register.findViewById(R.id.btn_finish).performClick();
        waitUntil("registered", register::isFinishing);
        assertEquals("注册成功!", ShadowToast.getTextOfLatestToast());

        typeInto(login, R.id.et_phoneNumber, phone);
        typeInto(login, R.id.et_password, "secret88");
        int before = server.requestLog().size();
        login.findViewById(R.id.btn_login).performClick();
        waitUntil("logged in", login::isFinishing);
        assertEquals("登录成功", ShadowToast.getTextOfLatestToast());
        // IM signs in too, as a guest under this device's id (the live app's login flag is not set)
        waitUntil("the guest IM sign-in", MyApplication.getInstance()::isTcimHashLogin);
        assertEquals(DeviceUtil.getUniqueID(home), TIMManager.getInstance().getLoginUser());
        assertFalse(MyApplication.getInstance().isTcimLogin());
        assertTrue(requestsSince(before).contains("POST /v3/usersig"));

        tapUserRow(home);
        PersonalActivity personal = openStarted(PersonalActivity.class);
        personal.findViewById(R.id.rl_rename).performClick();
        androidx.appcompat.app.AlertDialog dialog = (androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog();
        viewsOfType(dialog.getWindow().getDecorView(), EditText.class).get(0).setText("老版新名字");
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitUntil("renamed", () -> "老版新名字".contentEquals(((TextView) personal.findViewById(R.id.tv_userName)).getText()));
        assertEquals("老版新名字", server.user(phone).get("name").getAsString());
    }

    /** Login screen -> 忘记密码: asks for a code for this number and returns the reset screen once it is sent. */
    private static FindPasswordActivity askForResetCode(LoginActivity login, String phone) {
        clickText(login, "忘记密码");
        FindPasswordActivity find = openStarted(FindPasswordActivity.class);
        typeInto(find, R.id.et_phoneNumber, phone);
        tap(find, R.id.btn_getCode);
        waitUntil("the code sent", () -> "获取验证码成功!".equals(ShadowToast.getTextOfLatestToast()));
        return find;
    }

    /** A reset that the server turns down, here because the code was spent by another request, is reported as failed. */
    @Test
    public void refusedResetIsReportedAsFailed() {
        String phone = newPhone();
        server.createUser(phone, "forgot22", "重置被拒的人");
        tapUserRow(startHome());
        FindPasswordActivity find = askForResetCode(openStarted(LoginActivity.class), phone);
        String code = server.lastCode(phone);
        askServer("/v4/i/login/findpassword.json", "number", phone);
        typeInto(find, R.id.et_code, code);
        tap(find, R.id.btn_find);
        waitForToast("重置密码失败！");
        assertFalse(find.isFinishing());
    }

    /** A forgotten password is reset by SMS code; the reader logs in with the texted one, sees the gender and area the login keeps, and changes it. */
    @Test
    public void findThenChangePassword() {
        String phone = newPhone();
        String id = server.createUser(phone, "forgot11", "忘记密码的人");
        askServer("/v4/i/login/editgender.json", "id", id, "gender", "女");
        askServer("/v4/i/login/editprovince.json", "id", id, "province", "浙江");
        HomeActivity home = startHome();
        tapUserRow(home);
        LoginActivity login = openStarted(LoginActivity.class);
        FindPasswordActivity find = askForResetCode(login, phone);
        typeInto(find, R.id.et_code, server.lastCode(phone));
        tap(find, R.id.btn_find);
        waitUntil("password reset", find::isFinishing);
        String[] sms = server.outbox().get(server.outbox().size() - 1);
        assertEquals(phone, sms[0]);

        typeInto(login, R.id.et_phoneNumber, phone);
        typeInto(login, R.id.et_password, sms[1]); // the texted password
        tap(login, R.id.btn_login);
        waitUntil("logged in", login::isFinishing);

        tapUserRow(home);
        PersonalActivity personal = openStarted(PersonalActivity.class);
        assertEquals("女", ((TextView) personal.findViewById(R.id.tv_gender)).getText().toString());
        assertEquals("浙江", ((TextView) personal.findViewById(R.id.tv_area)).getText().toString());
        tap(personal, R.id.rl_rePassword);
        ChangePasswordActivity change = openStarted(ChangePasswordActivity.class);
        typeInto(change, R.id.et_old_password, sms[1]);
        typeInto(change, R.id.et_new_password, "changed99");
        tap(change, R.id.btn_ok);
        waitUntil("password changed", change::isFinishing);
        assertEquals("修改密码成功", ShadowToast.getTextOfLatestToast());
        assertEquals("changed99", server.user(phone).get("password").getAsString());
    }
}
