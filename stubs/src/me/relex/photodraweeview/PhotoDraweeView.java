/*
 * Stand-in for PhotoDraweeView's me.relex.photodraweeview.PhotoDraweeView (not served by any
 * registry). Own code written from the app's caller: a Fresco SimpleDraweeView that loads a picture
 * with setPhotoUri, reports single taps to OnViewTapListener, and zooms by pinch or double tap
 * (1x to 3x, dragged around while zoomed).
 */
package me.relex.photodraweeview;

import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.view.SimpleDraweeView;

public class PhotoDraweeView extends SimpleDraweeView {

    private static final float MAX_SCALE = 3f;

    private OnViewTapListener onViewTapListener;
    private GestureDetector gestureDetector;
    private ScaleGestureDetector scaleDetector;

    public PhotoDraweeView(Context context, GenericDraweeHierarchy hierarchy) {
        super(context, hierarchy);
        init(context);
    }

    public PhotoDraweeView(Context context) {
        super(context);
        init(context);
    }

    public PhotoDraweeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public PhotoDraweeView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    private void init(Context context) {
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                if (onViewTapListener != null) {
                    onViewTapListener.onViewTap(PhotoDraweeView.this, e.getX(), e.getY());
                }
                return true;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                // A double tap here only toggles between 1x and 2x, whereas the library steps
                // through its minimum, medium and maximum scales (1, 1.75 and 3 by default) and
                // then back to the minimum.
                if (getScaleX() > 1f) {
                    resetZoom();
                } else {
                    setPivotX(e.getX());
                    setPivotY(e.getY());
                    setZoom(2f);
                }
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                if (getScaleX() <= 1f) {
                    return false;
                }
                float limitX = getWidth() * (getScaleX() - 1) / 2;
                float limitY = getHeight() * (getScaleY() - 1) / 2;
                setTranslationX(clamp(getTranslationX() - distanceX, -limitX, limitX));
                setTranslationY(clamp(getTranslationY() - distanceY, -limitY, limitY));
                return true;
            }
        });
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                setZoom(getScaleX() * detector.getScaleFactor());
                return true;
            }
        });
    }

    private static float clamp(float v, float min, float max) {
        return Math.max(min, Math.min(max, v));
    }

    /**
     * This stub zooms by scaling and moving the whole view through scaleX, scaleY and translation,
     * whereas the library keeps the view in place and draws the picture through a transform
     * matrix.
     */
    private void setZoom(float scale) {
        scale = clamp(scale, 1f, MAX_SCALE);
        setScaleX(scale);
        setScaleY(scale);
        if (scale == 1f) {
            setTranslationX(0);
            setTranslationY(0);
        }
    }

    private void resetZoom() {
        setZoom(1f);
    }

    /** Loads the picture at uri, replacing the previous one and its zoom. */
    public void setPhotoUri(Uri uri) {
        resetZoom();
        setController(Fresco.newDraweeControllerBuilder()
                .setUri(uri)
                .setOldController(getController())
                .build());
    }

    public void setOnViewTapListener(OnViewTapListener listener) {
        onViewTapListener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        scaleDetector.onTouchEvent(event);
        boolean handled = gestureDetector.onTouchEvent(event);
        if (getParent() != null) {
            // While zoomed, the picture keeps the drag instead of the pager around it.
            getParent().requestDisallowInterceptTouchEvent(getScaleX() > 1f);
        }
        return handled || super.onTouchEvent(event);
    }
}
