/*
 * Opens a state's pictures full screen from the Show wall and checks the page counter, swiping,
 * and saving. The picture screen gets its addresses as the "picList" extra. Saving first asks for
 * write permission, and a refusal must show an error toast. Once the permission is granted, the
 * picture being shown is saved into the camera folder.
 */
package cn.gov.mivatra;

import android.Manifest;
import android.content.pm.PackageManager;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;

import cn.gov.mivatra.daily.ui.activity.PicNoContentActivity;
import cn.gov.mivatra.online.ui.activity.StateDetailActivity;
import cn.gov.mivatra.utils.FileCache;
import cn.gov.mivatra.utils.StringUtils;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Pictures full screen, opened from a state. */
public class PicturesTest extends AppTestBase {

    /** From a state on the Show wall: swipe, save refused, then save allowed. */
    @Test
    public void swipeAndSavePicture() throws Exception {
        // Two picture addresses joined by a comma, with no video.
        postState(newUser("picture-user"), "两张图的动态",
                server.origin() + "/img/pictures-test_0.png," + server.origin() + "/img/pictures-test_1.png", "");
        StateDetailActivity state = openStateFromShowWall(openMain(), "两张图的动态");
        tapFirstRow(state.findViewById(R.id.rv_gallery));
        PicNoContentActivity pictures = openStarted(PicNoContentActivity.class);
        ArrayList<String> list = pictures.getIntent().getStringArrayListExtra("picList");
        TextView count = pictures.findViewById(R.id.pictureCount);
        // The counter reads "position / total" and counts from 1, so item 1 shows "2 / 2".
        assertEquals("1 / " + list.size(), count.getText().toString());
        assertTrue(list.size() > 1);
        ((ViewPager) pictures.findViewById(R.id.pictureViewPager)).setCurrentItem(1);
        assertEquals("2 / " + list.size(), count.getText().toString());

        // Storage permission asked and refused.
        tap(pictures, R.id.pictureDown);
        String[] asked = Shadows.shadowOf(pictures).getLastRequestedPermission().requestedPermissions;
        assertArrayEquals(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, asked);
        // The refusal is fed back directly with request code 2, which leads to the failure toast.
        pictures.onRequestPermissionsResult(2, asked, new int[]{PackageManager.PERMISSION_DENIED});
        assertEquals("您没有授权SD卡写权限，保存图片失败", ShadowToast.getTextOfLatestToast());

        // Allowed: the shown (second) picture is saved to the camera folder.
        new File(FileCache.getSystemCameraDirectory()).mkdirs(); // a phone has its camera folder
        // Granted on the application, so the second tap saves the picture without asking again.
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        tap(pictures, R.id.pictureDown);
        waitUntil("the download", () -> "下载成功".equals(ShadowToast.getTextOfLatestToast()));
        String shown = list.get(1);
        // The saved file is named by the MD5 of the picture address plus .jpg; list.get(1) is used
        // because the pager was moved to index 1.
        File saved = new File(FileCache.getSystemCameraDirectory(), StringUtils.getMD5Str(shown) + ".jpg");
        assertTrue(saved.length() > 0);
    }
}
