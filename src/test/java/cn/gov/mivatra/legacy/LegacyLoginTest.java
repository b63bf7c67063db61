package cn.gov.mivatra.legacy;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;

import cn.gov.mivatra.R;
import cn.gov.mivatra.daily.ui.activity.FindPasswordActivity;
import cn.gov.mivatra.daily.ui.activity.HomeActivity;
import cn.gov.mivatra.daily.ui.activity.LoginActivity;
import cn.gov.mivatra.daily.ui.activity.PersonalActivity;
import cn.gov.mivatra.daily.ui.activity.RegisterActivity;
import cn.gov.mivatra.daily.ui.fragment.MineFragment;

import static org.junit.Assert.assertEquals;

/** L7 from the home screen's 我的 tab: the login screen's entries, and what a login keeps. */
public class LegacyLoginTest extends LegacyTestBase {

    /** Home -> 我的 -> the user row, which opens the login screen or, once logged in, the personal screen. */
    private static void tapUserRow(HomeActivity home) {
        View tab = findText(root(home), "我的");
        while (!tab.isClickable()) tab = (View) tab.getParent();
        tab.performClick();
        MineFragment[] mine = new MineFragment[1];
        waitUntil("the 我的 tab", () -> (mine[0] = findFragment(home.getSupportFragmentManager(), MineFragment.class)) != null && mine[0].getView() != null);
        mine[0].getView().findViewById(R.id.rl_mine_user).performClick();
    }

    @Test
    public void loginOffersRegisterAndFindPassword() {
        HomeActivity home = startHome();
        tapUserRow(home);
        LoginActivity login = openStarted(LoginActivity.class);
        clickText(login, "注册");
        openStarted(RegisterActivity.class);
        clickText(login, "忘记密码");
        openStarted(FindPasswordActivity.class);
    }

    @Test
    public void loginKeepsGenderAndArea() {
        String phone = newPhone();
        String id = server.createUser(phone, "pass1234", "老读者");
        askServer("/v4/i/login/editgender.json", "id", id, "gender", "女");
        askServer("/v4/i/login/editprovince.json", "id", id, "province", "浙江");

        HomeActivity home = startHome();
        tapUserRow(home);
        LoginActivity login = openStarted(LoginActivity.class);
        ((EditText) login.findViewById(R.id.et_phoneNumber)).setText(phone);
        ((EditText) login.findViewById(R.id.et_password)).setText("pass1234");
        login.findViewById(R.id.btn_login).performClick();
        waitUntil("login", login::isFinishing);

        tapUserRow(home);
        PersonalActivity personal = openStarted(PersonalActivity.class);
        assertEquals("女", ((TextView) personal.findViewById(R.id.tv_gender)).getText().toString());
        assertEquals("浙江", ((TextView) personal.findViewById(R.id.tv_area)).getText().toString());
    }
}
