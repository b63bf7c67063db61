/*
 * Lets the user reorder grid items by long-pressing and dragging. A long press turns on delete
 * marks in the DragAdapter and notifies the listener. For positions from FIXED_COUNT on, it also
 * copies the item into a bitmap and hides the original cell. While that bitmap exists, the grid
 * takes all touches, swaps the dragged item with the non-fixed cell under the finger, and draws
 * the bitmap over its children; lifting or cancelling clears it. onMeasure reports the full height
 * of all rows.
 */
package cn.gov.mivatra.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import cn.gov.mivatra.daily.adapter.DragAdapter;

/**
 * 可拖动排序的栏目网格（“我的栏目”）。长按任一条目进入编辑状态（显示删除标记并回调
 * EnterEditModeListener）；长按的不是前 DragAdapter.FIXED_COUNT 个固定栏目时，条目随手指拖动，
 * 经过别的条目时与其交换位置，松手放下。按全部条目的高度测量，放在可滚动的容器中使用。
 */
public class DragGrid extends GridView {

    public interface EnterEditModeListener {
        void doSth();
    }

    private EnterEditModeListener mEnterEditModeListener;
    private final Paint mPaint = new Paint(Paint.FILTER_BITMAP_FLAG);
    private Bitmap mDragBitmap;
    /**
     * The adapter position the dragged item occupies now; it follows each swap.
     */
    private int mDragPosition = INVALID_POSITION;
    /**
     * Set on every ACTION_DOWN, because the long-press callback gets no touch coordinates.
     */
    private float mDownX, mDownY;
    private float mDragX, mDragY;
    /** 手指相对被拖条目左上角的偏移 */
    private float mOffsetX, mOffsetY;

    public DragGrid(Context context) {
        this(context, null);
    }

    public DragGrid(Context context, AttributeSet attrs) {
        super(context, attrs);
        // An alpha of 200 out of 255 draws the floating copy partly transparent.
        mPaint.setAlpha(200);
        setOnItemLongClickListener(new OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                enterEditMode();
                if (position >= DragAdapter.FIXED_COUNT) {
                    startDrag(view, position);
                }
                // Returning true consumes the long press, so no item click follows it.
                return true;
            }
        });
    }

    public void setOnEnterEditModeListener(EnterEditModeListener listener) {
        mEnterEditModeListener = listener;
    }

    private DragAdapter dragAdapter() {
        // Without a DragAdapter, the delete marks, hiding and swapping are all skipped.
        return getAdapter() instanceof DragAdapter ? (DragAdapter) getAdapter() : null;
    }

    private void enterEditMode() {
        DragAdapter adapter = dragAdapter();
        if (adapter != null) {
            adapter.setIsShowDelete(true);
        }
        if (mEnterEditModeListener != null) {
            mEnterEditModeListener.doSth();
        }
    }

    private void startDrag(View view, int position) {
        DragAdapter adapter = dragAdapter();
        // A view that is not laid out yet cannot be drawn into a bitmap, so no drag starts; edit
        // mode is already on by then.
        if (adapter == null || view.getWidth() <= 0 || view.getHeight() <= 0) {
            return;
        }
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        mDragBitmap = bitmap;
        mDragPosition = position;
        // Keeps the point where the item was grabbed. A view at (200, 100) pressed at (230, 140)
        // gives an offset of (30, 40), so a finger at (400, 300) draws the copy at (370, 260).
        mOffsetX = mDownX - view.getLeft();
        mOffsetY = mDownY - view.getTop();
        mDragX = mDownX;
        mDragY = mDownY;
        // 原位置留空，由浮动的图像代替
        adapter.setHidePosition(position);
        if (getParent() != null) {
            // Stops a scrolling parent from taking over the moves during the drag.
            getParent().requestDisallowInterceptTouchEvent(true);
        }
        invalidate();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            mDownX = ev.getX();
            mDownY = ev.getY();
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // While dragging, every event goes to this view's onTouchEvent and not to the children.
        return mDragBitmap != null || super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (mDragBitmap == null) {
            return super.onTouchEvent(ev);
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                mDragX = ev.getX();
                mDragY = ev.getY();
                // pointToPosition returns INVALID_POSITION over gaps. That case, a fixed cell, or
                // the current cell all leave the order unchanged.
                int target = pointToPosition((int) mDragX, (int) mDragY);
                DragAdapter adapter = dragAdapter();
                if (adapter != null && target != INVALID_POSITION && target >= DragAdapter.FIXED_COUNT && target != mDragPosition) {
                    adapter.exchange(mDragPosition, target);
                    // After the swap, the dragged item is tracked at target.
                    mDragPosition = target;
                }
                invalidate();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                stopDrag();
                break;
            default:
                break;
        }
        return true;
    }

    private void stopDrag() {
        mDragBitmap = null;
        mDragPosition = INVALID_POSITION;
        DragAdapter adapter = dragAdapter();
        if (adapter != null) {
            // -1 shows the hidden cell again.
            adapter.setHidePosition(-1);
        }
        if (getParent() != null) {
            // Hands scrolling back to the parent.
            getParent().requestDisallowInterceptTouchEvent(false);
        }
        invalidate();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (mDragBitmap != null) {
            // Drawn after the children so the copy stays on top. It is placed at the finger
            // position minus the grab offset.
            canvas.drawBitmap(mDragBitmap, mDragX - mOffsetX, mDragY - mOffsetY, mPaint);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Integer.MAX_VALUE >> 2 is the largest size that fits in MeasureSpec's size bits. With
        // AT_MOST, the grid measures every row instead of limiting its own height.
        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, expandSpec);
    }
}
