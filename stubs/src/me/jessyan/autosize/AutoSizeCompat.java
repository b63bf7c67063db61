/*
 * Stand-in for AndroidAutoSize's me.jessyan.autosize.AutoSizeCompat (not served by any registry). Own
 * code written from the app's callers: scales the given Resources' display metrics so that the
 * screen's shorter side (its width in portrait) is DESIGN_WIDTH_DP dp, the layout width the screens
 * were drawn for.
 */
package me.jessyan.autosize;

import android.content.res.Resources;
import android.util.DisplayMetrics;

public final class AutoSizeCompat {

    /** Width, in dp, of the design the layouts follow. */
    public static final float DESIGN_WIDTH_DP = 360f;

    private AutoSizeCompat() {
    }

    public static void autoConvertDensityOfGlobal(Resources resources) {
        if (resources == null) {
            return;
        }
        DisplayMetrics metrics = resources.getDisplayMetrics();
        DisplayMetrics system = Resources.getSystem().getDisplayMetrics();
        int screenWidth = Math.min(metrics.widthPixels, metrics.heightPixels);
        if (screenWidth <= 0 || system.density <= 0) {
            return;
        }
        float density = screenWidth / DESIGN_WIDTH_DP;
        // Text keeps the user's font scale relative to the system's own density.
        float scaledDensity = density * (system.scaledDensity / system.density);
        metrics.density = density;
        metrics.densityDpi = (int) (density * DisplayMetrics.DENSITY_DEFAULT);
        metrics.scaledDensity = scaledDensity;
    }
}
