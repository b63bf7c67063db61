/*
 * Shows or hides a loading image and starts or stops its frame animation to match.
 */
package cn.gov.mivatra.utils;

import android.graphics.drawable.AnimationDrawable;
import android.view.View;
import android.widget.ImageView;

import cn.gov.mivatra.R;

public class VRUtils {

    public static void setBufferVisibility(ImageView img, boolean visibility){
        if(visibility){
            img.setVisibility(View.VISIBLE);
            // Visibility is set again inside startImageAnim, so either call alone leaves the view
            // shown.
            startImageAnim(img, R.drawable.loading);
        } else {
            img.setVisibility(View.GONE);
            stopImageAnim(img);
        }
    }

    /**
     * 开启图片动画
     *
     * @param anim
     * @param drawable
     */
    private static void startImageAnim(ImageView anim, int drawable) {
        anim.setVisibility(View.VISIBLE);
        try {
            anim.setImageResource(drawable);
            // Only works when the resource is an AnimationDrawable; any other drawable type is
            // caught as ClassCastException and the image stays static.
            AnimationDrawable anima = (AnimationDrawable) anim.getDrawable();
            anima.start();
        } catch (ClassCastException e) {
            e.printStackTrace();
        }
    }

    /**
     * 停止图片动画
     *
     * @param buff
     */
    private static void stopImageAnim(ImageView buff) {
        try {
            // Stops whatever drawable the view currently holds, and the view is hidden even if the
            // cast fails.
            AnimationDrawable anima = (AnimationDrawable) buff.getDrawable();
            anima.stop();
        } catch (ClassCastException e) {
            e.printStackTrace();
        }
        buff.setVisibility(View.GONE);
    }


}
