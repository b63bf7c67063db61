package cn.gov.mivatra;

import android.app.Dialog;
import android.content.Intent;
import android.text.Spanned;
import android.text.style.URLSpan;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;

import cn.gov.mivatra.daily.business.welcome.CancelAccountActivity;
import cn.gov.mivatra.daily.business.welcome.CancelVerifyActivity;
import cn.gov.mivatra.daily.business.welcome.WelcomeActivity;
import cn.gov.mivatra.online.ui.activity.AccountSecurityActivity;
import cn.gov.mivatra.online.ui.activity.MissionActivity;
import cn.gov.mivatra.online.ui.activity.StateDetailActivity;

import static org.junit.Assert.assertEquals;

/** What the written layouts and strings show: the consent page, the deletion notice, a mission result row. */
public class ScreenWordsTest extends AppTestBase {

    @Test
    public void firstStartConsentShowsTheBundledAgreement() {
        Robolectric.buildActivity(WelcomeActivity.class).setup();
        Dialog consent = ShadowDialog.getLatestDialog();
        WebView page = viewsOfType(consent.getWindow().getDecorView(), WebView.class).get(0);
        assertEquals("file:///android_asset/useragreement/useragreement.html", Shadows.shadowOf(page).getLastLoadedUrl());
    }

    @Test
    public void deletionNoticeLinksToTheNoticePage() {
        AccountSecurityActivity security = Robolectric.buildActivity(AccountSecurityActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), AccountSecurityActivity.class)).setup().get();
        clickText(security, "注销账号");
        CancelAccountActivity notice = openStarted(CancelAccountActivity.class);
        CharSequence text = ((TextView) notice.findViewById(R.id.tv_url)).getText();
        URLSpan[] links = ((Spanned) text).getSpans(0, text.length(), URLSpan.class);
        assertEquals("https://pages.example/zhuxiaoxuzhi", links[0].getURL());
        clickText(notice, "继续注销");
        openStarted(CancelVerifyActivity.class);
    }

    @Test
    public void aResultPictureOnTheMissionScreenOpensItsState() {
        provideDownloadService();
        MissionActivity mission = openMission(openSkillPage().get(), "队列训练", "队列训练任务1").get();
        View row = (View) waitForText(mission, "今天完成了五公里越野！").getParent();
        View v = row.findViewById(R.id.iv_mission_show_cover);
        while (!v.isClickable()) {
            v = (View) v.getParent();
        }
        v.performClick();
        StateDetailActivity state = openStarted(StateDetailActivity.class);
        waitForText(state, "今天完成了五公里越野！");
    }
}
