package cn.gov.mivatra;

import android.content.Intent;
import android.widget.EditText;

import org.junit.Test;
import org.robolectric.Shadows;

import cn.gov.mivatra.online.ui.activity.ActivityActivity;
import cn.gov.mivatra.online.ui.activity.MainActivity;
import cn.gov.mivatra.online.ui.activity.PublishActivity;
import cn.gov.mivatra.utils.StringUtils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Activities on the Show tab; an entry posted from an activity is linked to it. */
public class ActivityTest extends AppTestBase {

    @Test
    public void openActivityAndPostAnEntry() {
        String me = signInNewUser("参加活动的人");
        MainActivity main = openMain();
        openShowPage(main, "活动");
        tap(waitForText(main, "校园军训风采展示"));
        ActivityActivity activity = openStarted(ActivityActivity.class);
        android.webkit.WebView page = activity.findViewById(R.id.webView);
        // The entry button is ignored until the detail has loaded.
        waitUntil("the activity", () -> org.robolectric.Shadows.shadowOf(page).getLastLoadDataWithBaseURL() != null);
        show("ActivityActivity", root(activity));

        tap(activity, R.id.tv_part_in_topic);
        Intent entry = waitForStart(PublishActivity.class);
        assertEquals("校园军训风采展示", entry.getStringExtra(PublishActivity.TOPIC));
        PublishActivity publish = openScreen(PublishActivity.class, entry);
        tap(publish.findViewById(R.id.dv_publish_pic));
        pickFromAlbum(publish, "entry1.png");
        android.widget.GridView grid = publish.findViewById(R.id.gv_pics);
        // Picking one picture makes the grid's adapter count two items; waitUntil fails the test
        // if that takes more than fifteen seconds.
        waitUntil("the picture in the grid", () -> grid.getAdapter().getCount() == 2);

        ((EditText) publish.findViewById(R.id.et_publish)).setText("我的军训照片");
        tap(publish, R.id.tv_publish);
        // The publish screen finishes only once its post has gone through, so this wait also
        // covers the upload.
        waitUntil("the entry to be posted", publish::isFinishing);

        // The ID extra from the entry intent names the activity, and the whole answer is the
        // assertion message, so a failure shows what the server stored.
        String entries = askServer("/v3/share_activity", "id", entry.getStringExtra(PublishActivity.ID)).toString();
        assertTrue(entries, entries.contains(StringUtils.getUTF8("我的军训照片")));
    }
}
