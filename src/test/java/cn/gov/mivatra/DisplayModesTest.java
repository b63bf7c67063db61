package cn.gov.mivatra;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.View;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import cn.gov.mivatra.online.ui.activity.MainActivity;
import cn.gov.mivatra.utils.PreferenceUtils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Grey mode from the server skin is in AppStartTest (it is set on the splash screen). */
public class DisplayModesTest extends AppTestBase {

    /** The night preference lays a dim overlay over each screen; the system font scale is held at 1. */
    @Test
    public void nightOverlayAndFixedFontScale() {
        RuntimeEnvironment.setFontScale(1.5f);
        PreferenceUtils.saveBoolPreference("night", true, RuntimeEnvironment.getApplication());
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();

        ShadowWindowManagerImpl wm = Shadow.extract(main.getSystemService(Context.WINDOW_SERVICE));
        boolean dimmed = false;
        for (View v : wm.getViews()) {
            dimmed |= v.getBackground() instanceof ColorDrawable
                    && ((ColorDrawable) v.getBackground()).getColor() == 0x70000000;
        }
        assertTrue("night overlay", dimmed);
        assertEquals(1.0f, main.getResources().getConfiguration().fontScale, 0f);
    }
}
