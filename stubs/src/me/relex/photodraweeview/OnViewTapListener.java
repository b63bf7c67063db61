/*
 * Stand-in for PhotoDraweeView's me.relex.photodraweeview.OnViewTapListener (not served by any
 * registry). Own code written from the app's caller.
 */
package me.relex.photodraweeview;

import android.view.View;

public interface OnViewTapListener {
    /** A single tap on the view, at (x, y) in the view's coordinates. */
    void onViewTap(View view, float x, float y);
}
