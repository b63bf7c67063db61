/*
 * Converts density-independent pixels to screen pixels using the system display density.
 */
package cn.gov.mivatra.utils;

import android.content.res.Resources;

public class AppUtils {

    public static int dp2px(float dp) {
        if (density == 0) {
            density = Resources.getSystem().getDisplayMetrics().density;
        }
        // Adding 0.5 before truncating rounds the result: 10dp at density 2.75 gives 28.
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }

    private static float density;

}
