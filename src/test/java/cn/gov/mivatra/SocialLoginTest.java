package cn.gov.mivatra;

import android.content.Intent;
import android.provider.Settings;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import cn.gov.mivatra.online.ui.activity.AddPhoneNumberActivity;
import cn.gov.mivatra.online.ui.activity.DefenseLoginActivity;
import cn.gov.mivatra.online.ui.activity.DefenseRegisterActivity;
import cn.gov.mivatra.online.ui.activity.MainActivity;
import cn.gov.mivatra.online.ui.activity.PhotoAndNameActivity;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class SocialLoginTest extends AccountJobsBase {

    /** A device of its own, so the sign-in stand-in gives social accounts no other test has used. */
    private static void newDevice(String phone) {
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID,
                "device" + phone);
        for (String name : new String[]{QQ.NAME, Wechat.NAME, SinaWeibo.NAME}) {
            ShareSDK.getPlatform(name).removeAccount(true);
        }
    }

    /** Binds the phone on the add-phone screen with the code the server sent. */
    private static void bindPhone(AddPhoneNumberActivity add, String phone) {
        type(add, R.id.phoneNumber, phone);
        click(add, R.id.phoneGetCode);
        waitForToast("获取验证码成功");
        type(add, R.id.phoneCode, server.lastCode(phone));
        click(add, R.id.nextStep);
    }

    /** Job 7: a new QQ account binds a new phone, goes on to the profile steps, and next time QQ signs in at once. */
    @Test
    public void newQqAccountBindsPhoneThenProfile() {
        String phone = newPhone();
        DefenseLoginActivity login = loginFromMine();
        newDevice(phone);
        click(login, R.id.loginQQIV);
        AddPhoneNumberActivity add = open(AddPhoneNumberActivity.class, started(AddPhoneNumberActivity.class));
        assertEquals("2", add.getIntent().getStringExtra("authorizePlatform"));
        String openId = add.getIntent().getStringExtra("openId");

        bindPhone(add, phone);
        started(PhotoAndNameActivity.class);
        assertTrue(signedIn());
        JsonObject user = server.user(phone);
        assertEquals(user.get("identifier").getAsString(), pref("defenseUserIdentifier"));
        assertTrue(user.get("openids").toString().contains("\"2:" + openId + "\""));

        DefenseLoginActivity again = open(DefenseLoginActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), DefenseLoginActivity.class));
        click(again, R.id.loginQQIV);
        waitUntil("the QQ login", again::isFinishing);
        assertEquals(user.get("identifier").getAsString(), pref("defenseUserIdentifier"));
    }

    /** Job 7: a WeChat account bound to the phone of an existing account signs in to that account. */
    @Test
    public void wechatAccountBindsExistingPhone() {
        String phone = newPhone();
        String id = server.createUser(phone, "abc123", "微信绑定");
        DefenseLoginActivity login = loginFromMine();
        newDevice(phone);
        click(login, R.id.loginWechatIV);
        AddPhoneNumberActivity add = open(AddPhoneNumberActivity.class, started(AddPhoneNumberActivity.class));
        assertEquals("3", add.getIntent().getStringExtra("authorizePlatform"));

        bindPhone(add, phone);
        started(MainActivity.class);
        assertEquals(id, pref("defenseUserIdentifier"));
        assertEquals("微信绑定", pref("defenseUserName"));
    }

    /** Job 7: signing up with Weibo from the register screen; a wrong code is refused. */
    @Test
    public void weiboSignUpRefusesWrongCode() {
        String phone = newPhone();
        DefenseLoginActivity login = loginFromMine();
        click(login, R.id.toRegisterTV);
        DefenseRegisterActivity register = open(DefenseRegisterActivity.class, started(DefenseRegisterActivity.class));
        newDevice(phone);
        click(register, R.id.sinaRegister);
        AddPhoneNumberActivity add = open(AddPhoneNumberActivity.class, started(AddPhoneNumberActivity.class));
        assertEquals("4", add.getIntent().getStringExtra("authorizePlatform"));

        type(add, R.id.phoneNumber, phone);
        click(add, R.id.phoneGetCode);
        waitForToast("获取验证码成功");
        String code = server.lastCode(phone);
        type(add, R.id.phoneCode, code.equals("000000") ? "111111" : "000000");
        click(add, R.id.nextStep);
        waitForToast("验证码错误");
        type(add, R.id.phoneCode, code);
        click(add, R.id.nextStep);
        started(PhotoAndNameActivity.class);
        assertTrue(server.user(phone).get("openids").toString().contains("\"4:sinaweibo_"));
    }
}
