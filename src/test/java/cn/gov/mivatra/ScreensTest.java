package cn.gov.mivatra;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Every screen the manifest declares opens with its layout, views and resources. */
public class ScreensTest extends AppTestBase {

    /** These read the item they show from their start intent; the job tests open them with it. */
    private static final List<String> NEED_THEIR_ITEM = Arrays.asList(
            "LiveActivity", "NewsDetailActivity", "PicDetailActivity", "VRActivity",
            "ActionDetailActivity", "StateDetailActivity", "TrainingActivity");

    @Test
    @SuppressWarnings("unchecked")
    public void everyDeclaredScreenOpens() throws Exception {
        ActivityInfo[] declared = RuntimeEnvironment.getApplication().getPackageManager()
                .getPackageInfo("cn.gov.mivatra", PackageManager.GET_ACTIVITIES).activities;
        assertTrue(declared.length > 80);
        List<String> failed = new ArrayList<>();
        for (ActivityInfo info : declared) {
            if (NEED_THEIR_ITEM.contains(info.name.substring(info.name.lastIndexOf('.') + 1))) {
                continue;
            }
            try {
                Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(info.name);
                // Screens read their extras with defaults, but need the bundle every caller hands on.
                Intent start = new Intent(RuntimeEnvironment.getApplication(), type).putExtra("from", "test");
                ActivityController<? extends Activity> screen = Robolectric.buildActivity(type, start).setup();
                screen.pause().stop().destroy();
            } catch (Throwable t) {
                failed.add(info.name + ": " + t);
            }
        }
        assertEquals(new ArrayList<String>(), failed);
    }
}
