/*
 * Edits the signed-in user's profile on the settings screen and reads the stored result back from
 * the server with /v3/userinfo. Each field is set the way a user would: typed text, wheel pickers
 * through the pick helper, the birthday date dialog, and the school screen, whose result is handed
 * back by hand. A second save without choosing a school must keep school_id. Two more tests check
 * that a cancelled crop leaves the same avatar drawable, and that an empty nickname and then a
 * missing birthday are refused by toast before the server's name changes.
 */
package cn.gov.mivatra;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import cn.gov.mivatra.online.ui.activity.MainActivity;
import cn.gov.mivatra.online.ui.activity.SelectSchoolActivity;
import cn.gov.mivatra.online.ui.activity.SettingPersonalDataActivity;
import cn.gov.mivatra.online.ui.activity.UserActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

/** Edit my profile (avatar, name, signature, gender, height, weight, birthday, school), and save it again. */
public class EditProfileTest extends AppTestBase {

    /** Opens a picker (rl_*), turns its wheel to this position and confirms. */
    private static void pick(SettingPersonalDataActivity s, int row, int position) {
        // Tapping the row is expected to add the picker overlay as the last child of the content
        // view, which is why the overlay is taken from the last index.
        tap(s, row);
        ViewGroup content = s.findViewById(android.R.id.content);
        View overlay = content.getChildAt(content.getChildCount() - 1);
        // Only the first NumberPicker in the overlay is turned, and the value is set directly, not
        // scrolled to.
        viewsOfType(overlay, NumberPicker.class).get(0).setValue(position);
        tap(overlay.findViewById(R.id.tv_finish));
    }

    @Test
    public void editMyProfile() {
        // The returned user id is used later to read the stored profile from the server.
        String me = signInNewUser("改资料前");
        MainActivity main = openMain();
        tap(openOwnProfile(main), R.id.tv_edit);
        SettingPersonalDataActivity s = openStarted(SettingPersonalDataActivity.class);

        // avatar: album -> crop -> upload
        Intent crop = pickAndCrop(s, R.id.userPhoto);
        // The crop's answer is an empty Intent; the upload is then confirmed only through the
        // success toast.
        answer(s, crop, new Intent());
        waitForToast("修改头像成功！");

        typeInto(s, R.id.userNameET, "改资料后");
        typeInto(s, R.id.signET, "每天进步一点点");
        // The positions chosen here are checked against stored values below: sex 1 is stored as
        // "女", height 50 as stature 180, and weight 30 as 65.
        pick(s, R.id.rl_sex, 1);
        pick(s, R.id.rl_hight, 50);
        pick(s, R.id.rl_weight, 30);
        tap(s, R.id.rl_birthday);
        DatePickerDialog date = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePicker months count from zero, so month 4 is May; the stored birthday is then
        // "2005-5-20", without zero padding.
        date.updateDate(2005, 4, 20);
        date.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();

        tap(s, R.id.schoolTV);
        Intent askSchool = waitForStart(SelectSchoolActivity.class);
        SelectSchoolActivity school = openScreen(SelectSchoolActivity.class, askSchool);
        // The same name is chosen twice because the school list shows "北京市" at two successive
        // levels before the district.
        chooseInSchoolList(school, "北京市");
        chooseInSchoolList(school, "北京市");
        chooseInSchoolList(school, "海淀区");
        // The middle-school view is switched to before the school is chosen.
        tap(school, R.id.middleTV);
        chooseInSchoolList(school, "海淀实验中学");
        // Robolectric does not pass a finished activity's result back on its own, so the result
        // code and intent are read from the school screen and fed to the settings screen with
        // receiveResult.
        ShadowActivity picked = Shadows.shadowOf(school);
        assertTrue(school.isFinishing());
        Shadows.shadowOf(s).receiveResult(askSchool, picked.getResultCode(), picked.getResultIntent());
        idle();
        // The school text must update from the returned result before the save is sent.
        assertEquals("海淀实验中学", ((TextView) s.findViewById(R.id.schoolTV)).getText().toString());

        ((Toolbar) s.findViewById(R.id.personalDataToolbar)).getMenu().performIdentifierAction(R.id.saveEdit, 0);
        waitForToast("个人资料保存成功");

        // Reading back through the server shows that every field actually reached the store, not
        // just the screen.
        JsonObject stored = askServer("/v3/userinfo", "id", me).getAsJsonObject();
        assertEquals("改资料后", stored.get("name").getAsString());
        assertEquals("每天进步一点点", stored.get("sign").getAsString());
        assertEquals("女", stored.get("gender").getAsString());
        assertEquals(180, stored.get("stature").getAsInt());
        assertEquals(65, stored.get("weight").getAsInt());
        assertEquals("2005-5-20", stored.get("birthday").getAsString());
        assertEquals("海淀实验中学", stored.get("school").getAsString());
        assertEquals(9005, stored.get("school_id").getAsInt());
        // An uploaded avatar is stored as a path containing "/files/".
        assertTrue(stored.get("photo").getAsString().contains("/files/"));

        UserActivity profile = openOwnProfile(main);
        waitForText(profile, "改资料后");

        // a second save, without picking the school again, keeps it
        tap(profile, R.id.tv_edit);
        SettingPersonalDataActivity again = openStarted(SettingPersonalDataActivity.class);
        // Only the signature changes here; the school is not picked again, yet the school_id of
        // 9005 must survive the save.
        typeInto(again, R.id.signET, "换了签名");
        ((Toolbar) again.findViewById(R.id.personalDataToolbar)).getMenu().performIdentifierAction(R.id.saveEdit, 0);
        waitForToast("个人资料保存成功");
        assertEquals(9005, askServer("/v3/userinfo", "id", me).getAsJsonObject().get("school_id").getAsInt());
    }

    /** A crop left with back keeps the avatar: the crop file of an earlier pick is neither shown nor uploaded. */
    @Test
    public void cancelledCropKeepsAvatar() {
        signInNewUser("取消裁剪的人");
        tap(openOwnProfile(openMain()), R.id.tv_edit);
        SettingPersonalDataActivity s = openStarted(SettingPersonalDataActivity.class);
        Intent crop = pickAndCrop(s, R.id.userPhoto);
        ImageView photo = s.findViewById(R.id.userPhoto);
        // The current drawable object is kept, so the check below can use identity, not equality.
        Drawable shown = photo.getDrawable();
        // A cancelled crop comes back with RESULT_CANCELED and no data intent.
        Shadows.shadowOf(s).receiveResult(crop, Activity.RESULT_CANCELED, null);
        idle();
        assertSame(shown, photo.getDrawable());
    }

    /** Saving without a nickname, or (a new user has none) without a birthday, is refused before anything is sent. */
    @Test
    public void emptyNameOrBirthdayIsRefused() {
        String me = signInNewUser("不能没名字");
        tap(openOwnProfile(openMain()), R.id.tv_edit);
        SettingPersonalDataActivity s = openStarted(SettingPersonalDataActivity.class);
        // A name of only spaces must count as empty, so it is refused like a blank one.
        typeInto(s, R.id.userNameET, "  ");
        ((Toolbar) s.findViewById(R.id.personalDataToolbar)).getMenu().performIdentifierAction(R.id.saveEdit, 0);
        waitForToast("请先填写昵称");
        typeInto(s, R.id.userNameET, "有了名字");
        ((Toolbar) s.findViewById(R.id.personalDataToolbar)).getMenu().performIdentifierAction(R.id.saveEdit, 0);
        // Once a nickname is present, the missing birthday is refused next, so the name is checked
        // before the birthday.
        waitForToast("请先填写生日");
        // The server still holds the sign-up name, which shows neither refused save sent an
        // update.
        assertEquals("不能没名字", askServer("/v3/userinfo", "id", me).getAsJsonObject().get("name").getAsString());
    }
}
