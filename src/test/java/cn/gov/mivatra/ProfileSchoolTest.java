package cn.gov.mivatra;

import android.content.Intent;

import androidx.appcompat.widget.Toolbar;

import org.junit.Test;
import org.robolectric.Shadows;

import cn.gov.mivatra.online.ui.activity.MainActivity;
import cn.gov.mivatra.online.ui.activity.SelectSchoolActivity;
import cn.gov.mivatra.online.ui.activity.SettingPersonalDataActivity;
import cn.gov.mivatra.online.ui.activity.UserActivity;

import static org.junit.Assert.assertEquals;

/** Job 32 twice: a second save keeps the school picked in the first. */
public class ProfileSchoolTest extends AppTestBase {

    private static SettingPersonalDataActivity openEditor(MainActivity main) {
        tap(main.findViewById(R.id.rl_user_info));
        tap(openStarted(UserActivity.class), R.id.tv_edit);
        return openStarted(SettingPersonalDataActivity.class);
    }

    private static void save(SettingPersonalDataActivity s) {
        ((Toolbar) s.findViewById(R.id.personalDataToolbar)).getMenu().performIdentifierAction(R.id.saveEdit, 0);
        waitForToast("个人资料保存成功");
    }

    @Test
    public void secondSaveKeepsTheSchool() {
        String me = signInNewUser("换学校");
        MainActivity main = openMain();
        tapTab(main, "我的");
        SettingPersonalDataActivity first = openEditor(main);
        typeInto(first, R.id.signET, "先选学校");
        tap(first, R.id.schoolTV);
        Intent askSchool = waitForStart(SelectSchoolActivity.class);
        // the picker's answer for 海淀实验中学, as SelectSchoolActivity gives it
        Shadows.shadowOf(first).receiveResult(askSchool, 4, new Intent().putExtra("school", "海淀实验中学").putExtra("schoolId", "9005"));
        save(first);

        SettingPersonalDataActivity second = openEditor(main);
        typeInto(second, R.id.signET, "换了签名");
        save(second);
        assertEquals(9005, askServer("/v3/userinfo", "id", me).getAsJsonObject().get("school_id").getAsInt());
    }
}
