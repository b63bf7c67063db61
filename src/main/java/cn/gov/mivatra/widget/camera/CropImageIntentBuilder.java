/*
 * Collects crop settings and turns them into an implicit crop intent that asks for a PNG written
 * to saveUri instead of a returned bitmap. The constructors fix the ratio, size and target, while
 * the source image and outline color are set afterwards. getIntent reads every field each time it
 * is called, so those setters must run before it.
 */
package cn.gov.mivatra.widget.camera;

import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;

/**
 * 构造系统裁剪图片的 Intent（com.android.camera.action.CROP）：
 * 按 aspectX:aspectY 的比例裁剪 sourceImage，缩放到 outputX x outputY 后写入 saveUri。
 */
public class CropImageIntentBuilder {

    private static final String ACTION_CROP = "com.android.camera.action.CROP";

    private final int aspectX;
    private final int aspectY;
    private final int outputX;
    private final int outputY;
    private final Uri saveUri;
    /**
     * Stays null until setSourceImage is called, and getIntent then sets a null data Uri.
     */
    private Uri sourceImage;
    /**
     * Stays 0 unless setOutlineColor is called, and that 0 is still sent as the extra.
     */
    private int outlineColor;

    /**
     * 宽高比与输出尺寸一致。
     */
    public CropImageIntentBuilder(int outputX, int outputY, Uri saveUri) {
        this(outputX, outputY, outputX, outputY, saveUri);
    }

    public CropImageIntentBuilder(int aspectX, int aspectY, int outputX, int outputY, Uri saveUri) {
        this.aspectX = aspectX;
        this.aspectY = aspectY;
        this.outputX = outputX;
        this.outputY = outputY;
        this.saveUri = saveUri;
    }

    /**
     * 裁剪框的描边颜色（支持的裁剪页面会使用）。
     */
    public void setOutlineColor(int color) {
        outlineColor = color;
    }

    public void setSourceImage(Uri sourceImage) {
        this.sourceImage = sourceImage;
    }

    public Intent getIntent(Context context) {
        Intent intent = new Intent(ACTION_CROP);
        intent.setDataAndType(sourceImage, "image/*");
        intent.putExtra("crop", "true");
        intent.putExtra("aspectX", aspectX);
        intent.putExtra("aspectY", aspectY);
        intent.putExtra("outputX", outputX);
        intent.putExtra("outputY", outputY);
        intent.putExtra("scale", true);
        intent.putExtra("scaleUpIfNeeded", true);
        intent.putExtra("outlineColor", outlineColor);
        // The result is requested as a file at saveUri through EXTRA_OUTPUT, not as bitmap data in
        // the result intent.
        intent.putExtra("return-data", false);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, saveUri);
        intent.putExtra("outputFormat", Bitmap.CompressFormat.PNG.toString());
        // These grants cover the intent's data Uri; the output Uri gains them only through the
        // ClipData added below.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        if (saveUri != null && "content".equals(saveUri.getScheme())) {
            // 让裁剪页面获得写入输出文件的权限（FileProvider 的 content:// Uri）
            intent.setClipData(ClipData.newRawUri(MediaStore.EXTRA_OUTPUT, saveUri));
        }
        return intent;
    }
}
