package cn.gov.mivatra;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.widget.ListView;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import cn.gov.mivatra.online.ui.activity.DefenseLoginActivity;
import cn.gov.mivatra.online.ui.activity.DefenseRegisterActivity;
import cn.gov.mivatra.online.ui.activity.EditPersonalDataActivity;
import cn.gov.mivatra.online.ui.activity.MainActivity;
import cn.gov.mivatra.online.ui.activity.PhotoAndNameActivity;
import cn.gov.mivatra.online.ui.activity.SelectSchoolActivity;
import cn.gov.mivatra.utils.FileCache;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

public class SignUpTest extends AccountJobsBase {

    /** Job 4: from login, sign up with phone, SMS code and password; an empty code and a wrong code are refused. */
    @Test
    public void signUpWithSmsCode() {
        String phone = newPhone();
        DefenseLoginActivity login = loginFromMine();
        click(login, R.id.toRegisterTV);
        DefenseRegisterActivity register = open(DefenseRegisterActivity.class, started(DefenseRegisterActivity.class));

        type(register, R.id.defensePhoneNumber, phone);
        click(register, R.id.defenseGetCode);
        waitForToast("获取验证码成功!");
        String code = server.lastCode(phone);
        assertNotNull(code);

        type(register, R.id.defensePassword, "abc123");
        click(register, R.id.defenseRegister);
        waitForToast("验证码不能为空");

        type(register, R.id.defenseCode, wrong(code));
        click(register, R.id.defenseRegister);
        waitForToast("验证码错误");
        assertFalse(signedIn());

        type(register, R.id.defenseCode, code);
        click(register, R.id.defenseRegister);
        started(PhotoAndNameActivity.class);
        assertTrue(signedIn());
        JsonObject user = server.user(phone);
        assertEquals(user.get("identifier").getAsString(), pref("defenseUserIdentifier"));
        assertEquals("abc123", user.get("password").getAsString());
    }

    /** A phone that already has an account gets no sign-up code. */
    @Test
    public void registeredPhoneGetsNoSignUpCode() {
        String phone = newPhone();
        server.createUser(phone, "abc123", "已注册");
        DefenseLoginActivity login = loginFromMine();
        click(login, R.id.toRegisterTV);
        DefenseRegisterActivity register = open(DefenseRegisterActivity.class, started(DefenseRegisterActivity.class));
        type(register, R.id.defensePhoneNumber, phone);
        click(register, R.id.defenseGetCode);
        waitForToast("该账号已注册，可直接登录");
        assertNull(server.lastCode(phone));
    }

    /** Job 5: a new account (no name yet) logs in and fills avatar, nickname, gender, birthday and school, then reaches the main tabs. */
    @Test
    public void newProfileStepsEndOnMain() throws IOException {
        String phone = newPhone();
        String id = server.createUser(phone, "abc123", "");
        DefenseLoginActivity login = loginFromMine();
        logIn(login, phone, "abc123");
        PhotoAndNameActivity photoAndName = open(PhotoAndNameActivity.class, started(PhotoAndNameActivity.class));

        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.WRITE_EXTERNAL_STORAGE");
        click(photoAndName, R.id.photoImg);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Intent pick = lastForResult(photoAndName);
        Shadows.shadowOf(photoAndName).receiveResult(pick, Activity.RESULT_OK,
                new Intent().setData(Uri.parse("content://media/external/images/media/1")));
        Intent crop = lastForResult(photoAndName);
        new File(FileCache.getImageDirectory()).mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(FileCache.getImageDirectory(), "head.png"))) {
            out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'});
        }
        Shadows.shadowOf(photoAndName).receiveResult(crop, Activity.RESULT_OK, null);
        waitForToast("修改头像成功！");
        assertTrue(pref("defenseUserIcon").startsWith(server.origin() + "/files/"));

        type(photoAndName, R.id.editName, "新兵" + phone.substring(7));
        click(photoAndName, R.id.nextBtn);
        EditPersonalDataActivity edit = open(EditPersonalDataActivity.class, started(EditPersonalDataActivity.class));

        click(edit, R.id.defenseUserSex);
        ListView sexes = ShadowAlertDialog.getLatestAlertDialog().getListView();
        sexes.performItemClick(null, 1, 1);
        click(edit, R.id.defenseUserBirthday);
        DatePickerDialog date = (DatePickerDialog) ShadowDialog.getLatestDialog();
        date.updateDate(2001, 2, 5);
        date.getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        click(edit, R.id.defenseUserSchool);
        Intent pickSchool = lastForResult(edit);
        SelectSchoolActivity school = open(SelectSchoolActivity.class, pickSchool);
        ListView list = school.findViewById(R.id.list_view);
        choose(list, "北京市");
        choose(list, "北京市");
        choose(list, "海淀区");
        assertTrue(school.findViewById(R.id.universityTV).isShown());
        click(school, R.id.universityTV);
        choose(list, "北京理工学院");
        assertTrue(school.isFinishing());
        Shadows.shadowOf(edit).receiveResult(pickSchool, Shadows.shadowOf(school).getResultCode(),
                Shadows.shadowOf(school).getResultIntent());

        click(edit, R.id.completeEdit);
        started(MainActivity.class);
        JsonObject user = server.user(id);
        assertEquals("新兵" + phone.substring(7), user.get("name").getAsString());
        assertTrue(user.get("photo").getAsString().startsWith("/files/"));
        assertEquals("女", user.get("gender").getAsString());
        assertEquals("2001-3-5", user.get("birthday").getAsString());
        assertEquals("北京理工学院", user.get("school").getAsString());
        assertEquals(9002, user.get("school_id").getAsInt());
        assertEquals("北京理工学院", pref("defenseUserSchool"));
    }

    /** The latest activity started for a result (Robolectric keeps the newest first). */
    private static Intent lastForResult(Activity a) {
        Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
        return Shadows.shadowOf(a).getNextStartedActivityForResult().intent;
    }

    /** Taps the row with this text once the list shows it. */
    private static void choose(ListView list, String text) {
        waitUntil("\"" + text + "\" in the list", () -> position(list, text) >= 0);
        int p = position(list, text);
        list.performItemClick(list.getAdapter().getView(p, null, list), p, p);
        waitUntil("the answer to \"" + text + "\"", () -> !ShadowDialog.getLatestDialog().isShowing());
    }

    private static int position(ListView list, String text) {
        for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getCount(); i++) {
            if (String.valueOf(list.getAdapter().getItem(i)).contains(text)
                    || findText(list.getAdapter().getView(i, null, list), text) != null) {
                return i;
            }
        }
        return -1;
    }

    private static String wrong(String code) {
        return (code.charAt(0) == '9' ? "0" : String.valueOf((char) (code.charAt(0) + 1))) + code.substring(1);
    }
}
