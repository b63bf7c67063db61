/*
 * Drives social sign-in from the login and register screens through QQ, WeChat and Weibo. Each
 * flow ends on the add-phone screen, where a phone is bound with an SMS code. Every test takes a
 * fresh phone and calls newDevice before tapping a platform button. It then checks the outcome in
 * the app's preferences and in the server's user record.
 */
package cn.gov.mivatra;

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

public class SocialLoginTest extends AppTestBase {

    /** A device of its own, so the sign-in stand-in gives social accounts no other test has used. */
    private static void newDevice(String phone) {
        // ANDROID_ID becomes "device" followed by the phone, so phone P gives "deviceP" and each
        // fresh phone gives its own id.
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID,
                "device" + phone);
        for (String name : new String[]{QQ.NAME, Wechat.NAME, SinaWeibo.NAME}) {
            // removeAccount(true) drops any account ShareSDK kept for these three platforms, so
            // the next platform tap does not reuse an earlier authorization.
            ShareSDK.getPlatform(name).removeAccount(true);
        }
    }

    /** Binds the phone on the add-phone screen with the code the server sent. */
    private static void bindPhone(AddPhoneNumberActivity add, String phone) {
        typeInto(add, R.id.phoneNumber, phone);
        tap(add, R.id.phoneGetCode);
        waitForToast("获取验证码成功");
        // The code is read only after the success toast, so lastCode returns the one just sent.
        typeInto(add, R.id.phoneCode, server.lastCode(phone));
        tap(add, R.id.nextStep);
    }

    /** A new QQ account binds a new phone, goes on to the profile steps, and next time QQ signs in at once. */
    @Test
    public void newQqAccountBindsPhoneThenProfile() {
        String phone = newPhone();
        DefenseLoginActivity login = loginFromMine();
        newDevice(phone);
        tap(login, R.id.loginQQIV);
        AddPhoneNumberActivity add = openStarted(AddPhoneNumberActivity.class);
        // The QQ path is expected to pass "2" as authorizePlatform; the WeChat and Weibo tests
        // expect "3" and "4".
        assertEquals("2", add.getIntent().getStringExtra("authorizePlatform"));
        String openId = add.getIntent().getStringExtra("openId");

        bindPhone(add, phone);
        waitForStart(PhotoAndNameActivity.class);
        assertTrue(signedIn());
        JsonObject user = server.user(phone);
        assertEquals(user.get("identifier").getAsString(), pref("defenseUserIdentifier"));
        // openids is checked as JSON text: it must hold the quoted entry "2:" plus the openId the
        // add-phone screen received.
        assertTrue(user.get("openids").toString().contains("\"2:" + openId + "\""));

        // With the same device and QQ account, a second login skips the add-phone step. Only the
        // screen finishing is awaited, and then the stored identifier must still be the bound
        // user's.
        DefenseLoginActivity again = openScreen(DefenseLoginActivity.class, null);
        tap(again, R.id.loginQQIV);
        waitUntil("the QQ login", again::isFinishing);
        assertEquals(user.get("identifier").getAsString(), pref("defenseUserIdentifier"));
    }

    /** A WeChat account bound to the phone of an existing account signs in to that account. */
    @Test
    public void wechatAccountBindsExistingPhone() {
        String phone = newPhone();
        // The user exists before WeChat signs in, so binding its phone attaches WeChat to it; the
        // third argument is the name checked below.
        String id = server.createUser(phone, "abc123", "微信绑定");
        DefenseLoginActivity login = loginFromMine();
        newDevice(phone);
        tap(login, R.id.loginWechatIV);
        AddPhoneNumberActivity add = openStarted(AddPhoneNumberActivity.class);
        assertEquals("3", add.getIntent().getStringExtra("authorizePlatform"));

        bindPhone(add, phone);
        // Binding an existing account's phone lands on MainActivity, not the profile steps.
        waitForStart(MainActivity.class);
        assertEquals(id, pref("defenseUserIdentifier"));
        assertEquals("微信绑定", pref("defenseUserName"));
    }

    /** Signing up with Weibo from the register screen; a wrong code is refused. */
    @Test
    public void weiboSignUpRefusesWrongCode() {
        String phone = newPhone();
        DefenseLoginActivity login = loginFromMine();
        tap(login, R.id.toRegisterTV);
        DefenseRegisterActivity register = openStarted(DefenseRegisterActivity.class);
        newDevice(phone);
        tap(register, R.id.sinaRegister);
        AddPhoneNumberActivity add = openStarted(AddPhoneNumberActivity.class);
        assertEquals("4", add.getIntent().getStringExtra("authorizePlatform"));

        typeInto(add, R.id.phoneNumber, phone);
        tap(add, R.id.phoneGetCode);
        waitForToast("获取验证码成功");
        String code = server.lastCode(phone);
        // This always types a code that differs from the real one: if the server sent "000000",
        // "111111" is typed, otherwise "000000".
        typeInto(add, R.id.phoneCode, code.equals("000000") ? "111111" : "000000");
        tap(add, R.id.nextStep);
        waitForToast("验证码错误");
        typeInto(add, R.id.phoneCode, code);
        tap(add, R.id.nextStep);
        waitForStart(PhotoAndNameActivity.class);
        // Only the "4:sinaweibo_" prefix of the Weibo entry is matched.
        assertTrue(server.user(phone).get("openids").toString().contains("\"4:sinaweibo_"));
    }
}
