/*
 * Watches a vertical RecyclerView for two edge gestures. One is a downward over-pull while the
 * list is already at its top: it is reported continuously to onDrag, and as onRefresh when
 * released past a threshold. The other is the list coming to rest on its last item, reported as
 * onLoadMore. Scroll callbacks cannot see a pull at the top, so the first scroll callback runs
 * attach, which installs a touch observer on that list. The observer keeps its progress in mStartY
 * and mReleaseToRefresh.
 */
package cn.gov.mivatra.widget.flipview;

import android.view.MotionEvent;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 翻页列表的下拉刷新与加载更多：在第一页继续往下拉时回调 onDrag(拉动比例, 是否松手即刷新)，
 * 拉过阈值松手回调 onRefresh；翻到最后一页时回调 onLoadMore。
 */
public class FlipRefreshListener extends RecyclerView.OnScrollListener {

    public interface Listener {
        void onDrag(float percent, boolean releaseToRefreshState);

        void onRefresh();

        void onLoadMore();
    }

    /**
     * Pull distance, in dp, that counts as full progress and arms refresh; attach converts it to
     * pixels.
     */
    private static final float REFRESH_DISTANCE_DP = 80;

    private final Listener mListener;
    private RecyclerView mAttached;
    /**
     * Touch Y that the over-pull is measured from, or -1 while no pull is being tracked because
     * the list is not at its top.
     */
    private float mStartY = -1;
    /**
     * Whether the last move passed the threshold; ACTION_UP reads it to decide on onRefresh.
     */
    private boolean mReleaseToRefresh;

    public FlipRefreshListener(Listener listener) {
        mListener = listener;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        attach(recyclerView);
        // Checked only when scrolling settles, so a fling past the end fires nothing until it
        // stops; every settle at the end fires it again.
        if (newState == RecyclerView.SCROLL_STATE_IDLE && isAtBottom(recyclerView)) {
            mListener.onLoadMore();
        }
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        attach(recyclerView);
    }

    private static boolean isAtBottom(RecyclerView recyclerView) {
        RecyclerView.LayoutManager lm = recyclerView.getLayoutManager();
        RecyclerView.Adapter<?> adapter = recyclerView.getAdapter();
        if (!(lm instanceof LinearLayoutManager) || adapter == null || adapter.getItemCount() == 0) {
            return false;
        }
        // At the end means the last adapter position is at least partly visible and the list
        // cannot scroll any further down.
        return ((LinearLayoutManager) lm).findLastVisibleItemPosition() >= adapter.getItemCount() - 1
                && !recyclerView.canScrollVertically(1);
    }

    /**
     * 滚动监听拿不到顶部的过度下拉，第一次回调时在列表上挂一个只观察不拦截的触摸监听。
     */
    private void attach(final RecyclerView recyclerView) {
        // Runs once per RecyclerView instance; later scroll callbacks from the same list return
        // here.
        if (mAttached == recyclerView) {
            return;
        }
        mAttached = recyclerView;
        // For example, density 2.0 gives a 160px threshold.
        final float threshold = REFRESH_DISTANCE_DP * recyclerView.getResources().getDisplayMetrics().density;
        recyclerView.addOnItemTouchListener(new RecyclerView.SimpleOnItemTouchListener() {
            @Override
            public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
                switch (e.getActionMasked()) {
                    case MotionEvent.ACTION_DOWN:
                        // Tracking starts only if the list is already at its top when the finger
                        // goes down.
                        mStartY = rv.canScrollVertically(-1) ? -1 : e.getY();
                        mReleaseToRefresh = false;
                        break;
                    case MotionEvent.ACTION_MOVE:
                        // The list has scrolled away from the top during this gesture: reset any
                        // partial drag indicator and stop tracking.
                        if (rv.canScrollVertically(-1)) {
                            if (mStartY >= 0) {
                                mListener.onDrag(0f, false);
                            }
                            mStartY = -1;
                            mReleaseToRefresh = false;
                        } else if (mStartY < 0) {
                            mStartY = e.getY();
                        } else {
                            float distance = e.getY() - mStartY;
                            // Upward movement reports nothing and leaves the last reported value.
                            // With a 160px threshold, 80px gives onDrag(0.5, false) and 200px
                            // gives onDrag(1.0, true).
                            if (distance > 0) {
                                mReleaseToRefresh = distance >= threshold;
                                mListener.onDrag(Math.min(1f, distance / threshold), mReleaseToRefresh);
                            }
                        }
                        break;
                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_CANCEL:
                        if (mStartY >= 0) {
                            mListener.onDrag(0f, false);
                            // A cancel still resets the indicator, but only a real release past
                            // the threshold refreshes.
                            if (mReleaseToRefresh && e.getActionMasked() == MotionEvent.ACTION_UP) {
                                mListener.onRefresh();
                            }
                        }
                        mStartY = -1;
                        mReleaseToRefresh = false;
                        break;
                    default:
                        break;
                }
                // Never intercepts, so the RecyclerView keeps handling the gesture normally.
                return false;
            }
        });
    }
}
