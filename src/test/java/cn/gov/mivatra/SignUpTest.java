/*
 * Walks the sign-up and first-profile flows against the test server, starting from the login
 * screen reached through the Mine tab. Register-screen steps are checked through toasts, the
 * server's recorded SMS code and user record, and stored preferences. The profile test chains
 * results by hand: each screen started for a result is read with lastForResult and answered with
 * receiveResult, so the photo picker, the crop step and the school picker feed back into the
 * screens that started them. wrong turns the real code into a different code of the same length.
 */
package cn.gov.mivatra;

import android.app.Activity;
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

public class SignUpTest extends AppTestBase {

    /** From login, sign up with phone, SMS code and password; an empty code and a wrong code are refused. */
    @Test
    public void signUpWithSmsCode() {
        String phone = newPhone();
        DefenseLoginActivity login = loginFromMine();
        tap(login, R.id.toRegisterTV);
        DefenseRegisterActivity register = openStarted(DefenseRegisterActivity.class);

        typeInto(register, R.id.defensePhoneNumber, phone);
        tap(register, R.id.defenseGetCode);
        waitForToast("获取验证码成功!");
        // server.lastCode gives the code the server sent to this phone, so the test can enter both
        // the right one and a deliberately wrong one.
        String code = server.lastCode(phone);
        assertNotNull(code);

        typeInto(register, R.id.defensePassword, "abc123");
        // The password is filled but the code field is still empty, so this submit must be refused
        // for the missing code.
        tap(register, R.id.defenseRegister);
        waitForToast("验证码不能为空");

        typeInto(register, R.id.defenseCode, wrong(code));
        tap(register, R.id.defenseRegister);
        waitForToast("验证码错误");
        // signedIn must still be false after both refusals.
        assertFalse(signedIn());

        typeInto(register, R.id.defenseCode, code);
        tap(register, R.id.defenseRegister);
        waitForStart(PhotoAndNameActivity.class);
        assertTrue(signedIn());
        JsonObject user = server.user(phone);
        // The stored identifier must match the server's record for the phone, and the server must
        // keep the password as typed.
        assertEquals(user.get("identifier").getAsString(), pref("defenseUserIdentifier"));
        assertEquals("abc123", user.get("password").getAsString());
    }

    /** A phone that already has an account gets no sign-up code. */
    @Test
    public void registeredPhoneGetsNoSignUpCode() {
        String phone = newPhone();
        server.createUser(phone, "abc123", "已注册");
        DefenseLoginActivity login = loginFromMine();
        tap(login, R.id.toRegisterTV);
        DefenseRegisterActivity register = openStarted(DefenseRegisterActivity.class);
        typeInto(register, R.id.defensePhoneNumber, phone);
        tap(register, R.id.defenseGetCode);
        waitForToast("该账号已注册，可直接登录");
        // No code is recorded for a phone that already has an account.
        assertNull(server.lastCode(phone));
    }

    /** A new account (no name yet) logs in and fills avatar, nickname, gender, birthday and school, then reaches the main tabs. */
    @Test
    public void newProfileStepsEndOnMain() throws IOException {
        String phone = newPhone();
        // An empty name makes this a fresh account, which must land on the photo-and-name step
        // after login.
        String id = server.createUser(phone, "abc123", "");
        DefenseLoginActivity login = loginFromMine();
        logIn(login, phone, "abc123");
        PhotoAndNameActivity photoAndName = openStarted(PhotoAndNameActivity.class);

        // The permission is granted before the avatar tap so the picker flow below runs with it
        // already held.
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.WRITE_EXTERNAL_STORAGE");
        tap(photoAndName, R.id.photoImg);
        confirmAlert();
        Intent pick = lastForResult(photoAndName);
        // The picker's answer is a content URI for one image; receiving it must start the crop
        // step, which is read next.
        Shadows.shadowOf(photoAndName).receiveResult(pick, Activity.RESULT_OK,
                new Intent().setData(Uri.parse("content://media/external/images/media/1")));
        Intent crop = lastForResult(photoAndName);
        new File(FileCache.getImageDirectory()).mkdirs();
        // A short byte sequence is written to head.png in the image directory before the crop
        // result arrives; the avatar preference must then point at the server's files path.
        try (FileOutputStream out = new FileOutputStream(new File(FileCache.getImageDirectory(), "head.png"))) {
            out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'});
        }
        Shadows.shadowOf(photoAndName).receiveResult(crop, Activity.RESULT_OK, null);
        waitForToast("修改头像成功！");
        assertTrue(pref("defenseUserIcon").startsWith(server.origin() + "/files/"));

        // The nickname ends with phone.substring(7), the same expression the server record is
        // checked against below.
        typeInto(photoAndName, R.id.editName, "新兵" + phone.substring(7));
        tap(photoAndName, R.id.nextBtn);
        EditPersonalDataActivity edit = openStarted(EditPersonalDataActivity.class);

        tap(edit, R.id.defenseUserSex);
        ListView sexes = ShadowAlertDialog.getLatestAlertDialog().getListView();
        // Position 1 is the second entry in the sex list, and the gender asserted at the end must
        // match it.
        sexes.performItemClick(null, 1, 1);
        tap(edit, R.id.defenseUserBirthday);
        DatePickerDialog date = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePicker months start at 0, so month 2 is March and the saved birthday must read
        // 2001-3-5.
        date.updateDate(2001, 2, 5);
        date.getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        tap(edit, R.id.defenseUserSchool);
        Intent pickSchool = lastForResult(edit);
        SelectSchoolActivity school = openScreen(SelectSchoolActivity.class, pickSchool);
        // chooseInSchoolList picks in whichever list is showing; the same entry is taken twice
        // before the district, then the university list opens from universityTV.
        chooseInSchoolList(school, "北京市");
        chooseInSchoolList(school, "北京市");
        chooseInSchoolList(school, "海淀区");
        assertTrue(school.findViewById(R.id.universityTV).isShown());
        tap(school, R.id.universityTV);
        chooseInSchoolList(school, "北京理工学院");
        // Picking a university finishes the school screen; its result code and intent are then
        // handed to the edit screen by hand, since the two screens were built separately.
        assertTrue(school.isFinishing());
        Shadows.shadowOf(edit).receiveResult(pickSchool, Shadows.shadowOf(school).getResultCode(),
                Shadows.shadowOf(school).getResultIntent());

        tap(edit, R.id.completeEdit);
        waitForStart(MainActivity.class);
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
        // idle runs pending main-thread work so that a start made by the last tap is recorded
        // before it is read.
        idle();
        return Shadows.shadowOf(a).getNextStartedActivityForResult().intent;
    }

    private static String wrong(String code) {
        // Changes only the first character, so the result always differs from the real code: 4821
        // becomes 5821, and a leading 9 wraps to 0, so 9321 becomes 0321.
        return (code.charAt(0) == '9' ? "0" : String.valueOf((char) (code.charAt(0) + 1))) + code.substring(1);
    }
}
