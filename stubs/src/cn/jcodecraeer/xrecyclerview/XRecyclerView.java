/*
 * Stand-in for the XRecyclerView library class (cn.jcodecraeer.xrecyclerview.XRecyclerView), which no
 * registry serves. Own code written from the app's callers: a RecyclerView whose adapter is wrapped so
 * that row 0 is a refresh row (pull down at the top, or call refresh()), the added header views come
 * next, then the adapter's items, then a load-more row. The refresh row always counts as a row, so the
 * app's layout positions run one (plus the header views) ahead of its list indexes.
 */
package cn.jcodecraeer.xrecyclerview;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import java.util.ArrayList;
import java.util.List;

public class XRecyclerView extends RecyclerView {

    public interface LoadingListener {
        void onRefresh();

        void onLoadMore();
    }

    private static final int TYPE_REFRESH = Integer.MIN_VALUE;
    private static final int TYPE_FOOTER = Integer.MIN_VALUE + 1;
    private static final int TYPE_HEADER_BASE = Integer.MIN_VALUE + 2;

    private final List<View> headerViews = new ArrayList<>();
    private LoadingListener loadingListener;
    private boolean pullRefreshEnabled = true;
    private boolean loadingMoreEnabled = true;
    private boolean headerToFooter;
    private boolean refreshing;
    private boolean loadingMore;
    private int refreshProgressStyle;
    private int loadingMoreProgressStyle;

    private final LinearLayout refreshRow;
    private final ProgressBar refreshProgress;
    private final TextView refreshText;
    private final LinearLayout footerRow;
    private final int rowHeight;

    private Adapter innerAdapter;
    private WrapAdapter wrapAdapter;
    private final AdapterDataObserver forwardObserver = new ForwardObserver();
    private float lastY = -1;

    public XRecyclerView(Context context) {
        this(context, null);
    }

    public XRecyclerView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public XRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        rowHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 50,
                getResources().getDisplayMetrics());

        refreshRow = new LinearLayout(context);
        refreshRow.setGravity(Gravity.CENTER);
        refreshRow.setOrientation(LinearLayout.HORIZONTAL);
        refreshProgress = new ProgressBar(context, null, android.R.attr.progressBarStyleSmall);
        refreshRow.addView(refreshProgress);
        refreshText = new TextView(context);
        refreshText.setPadding(rowHeight / 5, 0, 0, 0);
        refreshText.setText("下拉刷新");
        refreshRow.addView(refreshText);
        refreshRow.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0));

        footerRow = new LinearLayout(context);
        footerRow.setGravity(Gravity.CENTER);
        footerRow.setOrientation(LinearLayout.HORIZONTAL);
        footerRow.addView(new ProgressBar(context, null, android.R.attr.progressBarStyleSmall));
        TextView footerText = new TextView(context);
        footerText.setPadding(rowHeight / 5, 0, 0, 0);
        footerText.setText("正在加载...");
        footerRow.addView(footerText);
        footerRow.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0));

        // Load-more is checked both when scrolling stops and on every downward scroll step, while
        // the library checks only when scrolling goes idle.
        addOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                if (newState == SCROLL_STATE_IDLE) {
                    checkReachedEnd();
                }
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                if (dy > 0) {
                    checkReachedEnd();
                }
            }
        });
    }

    public void setLoadingListener(LoadingListener listener) {
        loadingListener = listener;
    }

    public void setPullRefreshEnabled(boolean enabled) {
        pullRefreshEnabled = enabled;
        if (!enabled && !refreshing) {
            setRowHeight(refreshRow, 0);
        }
    }

    public void setLoadingMoreEnabled(boolean enabled) {
        loadingMoreEnabled = enabled;
        if (!enabled) {
            loadingMore = false;
            setRowHeight(footerRow, 0);
        }
    }

    /** Style codes are kept; both rows use the platform's small progress bar. */
    public void setRefreshProgressStyle(int style) {
        refreshProgressStyle = style;
    }

    public void setLoadingMoreProgressStyle(int style) {
        loadingMoreProgressStyle = style;
    }

    /** Header views sit between the refresh row and the adapter's items, in the order added. */
    public void addHeaderView(View view) {
        headerViews.add(view);
        if (wrapAdapter != null) {
            wrapAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Moves the refresh row from the top to the end of the list (after the items). Reaching the end
     * of the list then starts a refresh, as a pull at the top does otherwise.
     */
    public void callHeaderToFooter() {
        headerToFooter = true;
        if (wrapAdapter != null) {
            wrapAdapter.notifyDataSetChanged();
        }
    }

    /** Starts a refresh as a completed pull does: shows the refresh row and calls onRefresh(). */
    public void refresh() {
        if (!pullRefreshEnabled || refreshing || loadingListener == null) {
            return;
        }
        refreshing = true;
        refreshProgress.setVisibility(View.VISIBLE);
        refreshText.setText("正在刷新...");
        setRowHeight(refreshRow, rowHeight);
        loadingListener.onRefresh();
    }

    /**
     * The refresh row collapses at once here, while the library first shows a finished state and
     * collapses the row after a short delay.
     */
    public void refreshComplete() {
        refreshing = false;
        refreshText.setText("下拉刷新");
        setRowHeight(refreshRow, 0);
    }

    public void loadMoreComplete() {
        loadingMore = false;
        setRowHeight(footerRow, 0);
    }

    private void startLoadMore() {
        loadingMore = true;
        setRowHeight(footerRow, rowHeight);
        loadingListener.onLoadMore();
    }

    private void checkReachedEnd() {
        if (loadingListener == null || wrapAdapter == null || refreshing || loadingMore) {
            return;
        }
        int last = lastVisiblePosition();
        if (last < 0 || last < wrapAdapter.getItemCount() - 2 || innerAdapter.getItemCount() == 0) {
            return;
        }
        if (headerToFooter) {
            refresh();
        } else if (loadingMoreEnabled) {
            startLoadMore();
        }
    }

    private int lastVisiblePosition() {
        LayoutManager lm = getLayoutManager();
        if (lm instanceof LinearLayoutManager) {
            return ((LinearLayoutManager) lm).findLastVisibleItemPosition();
        }
        if (lm instanceof StaggeredGridLayoutManager) {
            int[] last = ((StaggeredGridLayoutManager) lm).findLastVisibleItemPositions(null);
            int max = -1;
            for (int p : last) {
                max = Math.max(max, p);
            }
            return max;
        }
        return -1;
    }

    private static void setRowHeight(View row, int height) {
        ViewGroup.LayoutParams lp = row.getLayoutParams();
        if (lp != null && lp.height != height) {
            lp.height = height;
            row.setLayoutParams(lp);
        }
    }

    private int refreshRowHeight() {
        ViewGroup.LayoutParams lp = refreshRow.getLayoutParams();
        return lp == null ? 0 : lp.height;
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        if (!pullRefreshEnabled || headerToFooter || refreshing || loadingListener == null) {
            return super.onTouchEvent(e);
        }
        switch (e.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastY = e.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                if (lastY == -1) {
                    lastY = e.getRawY();
                }
                float dy = e.getRawY() - lastY;
                lastY = e.getRawY();
                if (!canScrollVertically(-1) && (dy > 0 || refreshRowHeight() > 0)) {
                    // The row grows by half the finger travel, so a 90 px drag adds 45 px; the
                    // library divides by three, which gives 30 px.
                    int h = Math.max(0, refreshRowHeight() + (int) (dy / 2));
                    refreshProgress.setVisibility(View.GONE);
                    refreshText.setText(h > rowHeight ? "释放立即刷新" : "下拉刷新");
                    setRowHeight(refreshRow, h);
                    if (h > 0) {
                        return true;
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                lastY = -1;
                if (refreshRowHeight() > rowHeight && !canScrollVertically(-1)) {
                    refresh();
                } else if (refreshRowHeight() > 0) {
                    setRowHeight(refreshRow, 0);
                }
                break;
            default:
                break;
        }
        return super.onTouchEvent(e);
    }

    @Override
    public void setAdapter(@Nullable Adapter adapter) {
        if (innerAdapter != null) {
            innerAdapter.unregisterAdapterDataObserver(forwardObserver);
        }
        innerAdapter = adapter;
        if (adapter == null) {
            wrapAdapter = null;
            super.setAdapter(null);
            return;
        }
        wrapAdapter = new WrapAdapter();
        adapter.registerAdapterDataObserver(forwardObserver);
        super.setAdapter(wrapAdapter);
        applySpanLookup();
    }

    @Override
    public void setLayoutManager(@Nullable LayoutManager layout) {
        super.setLayoutManager(layout);
        applySpanLookup();
    }

    /** In a grid the extra rows take the full width; item rows keep the app's span sizes. */
    private void applySpanLookup() {
        if (!(getLayoutManager() instanceof GridLayoutManager)) {
            return;
        }
        final GridLayoutManager grid = (GridLayoutManager) getLayoutManager();
        GridLayoutManager.SpanSizeLookup current = grid.getSpanSizeLookup();
        final GridLayoutManager.SpanSizeLookup app = current instanceof FullSpanLookup
                ? ((FullSpanLookup) current).app : current;
        grid.setSpanSizeLookup(new FullSpanLookup(app, grid));
    }

    private class FullSpanLookup extends GridLayoutManager.SpanSizeLookup {
        final GridLayoutManager.SpanSizeLookup app;
        final GridLayoutManager grid;

        FullSpanLookup(GridLayoutManager.SpanSizeLookup app, GridLayoutManager grid) {
            this.app = app;
            this.grid = grid;
        }

        @Override
        public int getSpanSize(int position) {
            if (wrapAdapter == null || wrapAdapter.isExtraRow(position)) {
                return grid.getSpanCount();
            }
            return app.getSpanSize(position - wrapAdapter.itemOffset());
        }
    }

    private static class ExtraHolder extends ViewHolder {
        ExtraHolder(View itemView) {
            super(itemView);
        }
    }

    /** Wraps the app's adapter: refresh row, header views, items, load-more row. */
    private class WrapAdapter extends Adapter<ViewHolder> {

        WrapAdapter() {
            setHasStableIds(innerAdapter.hasStableIds());
        }

        int itemOffset() {
            return (headerToFooter ? 0 : 1) + headerViews.size();
        }

        boolean isExtraRow(int position) {
            int items = innerAdapter.getItemCount();
            return position < itemOffset() || position >= itemOffset() + items;
        }

        @Override
        public int getItemCount() {
            // The load-more row is always counted, even with load-more disabled, where the library
            // leaves it out: one header and five items give 8 rows here, against 7 there.
            return 1 + headerViews.size() + innerAdapter.getItemCount() + 1;
        }

        @Override
        public int getItemViewType(int position) {
            int items = innerAdapter.getItemCount();
            int offset = itemOffset();
            if (!headerToFooter && position == 0) {
                return TYPE_REFRESH;
            }
            if (position < offset) {
                return TYPE_HEADER_BASE + position - (headerToFooter ? 0 : 1);
            }
            if (position < offset + items) {
                return innerAdapter.getItemViewType(position - offset);
            }
            if (headerToFooter && position == offset + items) {
                return TYPE_REFRESH;
            }
            return TYPE_FOOTER;
        }

        @Override
        public long getItemId(int position) {
            if (isExtraRow(position)) {
                return Long.MIN_VALUE + getItemViewType(position) - (long) Integer.MIN_VALUE;
            }
            return innerAdapter.getItemId(position - itemOffset());
        }

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View extra = null;
            if (viewType == TYPE_REFRESH) {
                extra = refreshRow;
            } else if (viewType == TYPE_FOOTER) {
                extra = footerRow;
            } else if (viewType >= TYPE_HEADER_BASE && viewType < TYPE_HEADER_BASE + headerViews.size()) {
                extra = headerViews.get(viewType - TYPE_HEADER_BASE);
                if (extra.getLayoutParams() == null) {
                    extra.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT));
                }
            }
            if (extra != null) {
                if (extra.getParent() instanceof ViewGroup) {
                    ((ViewGroup) extra.getParent()).removeView(extra);
                }
                ExtraHolder holder = new ExtraHolder(extra);
                holder.setIsRecyclable(false);
                return holder;
            }
            return innerAdapter.onCreateViewHolder(parent, viewType);
        }

        @Override
        @SuppressWarnings("unchecked")
        public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
            if (!(holder instanceof ExtraHolder)) {
                innerAdapter.onBindViewHolder(holder, position - itemOffset());
            }
        }

        @Override
        @SuppressWarnings("unchecked")
        public void onBindViewHolder(@NonNull ViewHolder holder, int position, @NonNull List<Object> payloads) {
            if (!(holder instanceof ExtraHolder)) {
                innerAdapter.onBindViewHolder(holder, position - itemOffset(), payloads);
            }
        }

        @Override
        @SuppressWarnings("unchecked")
        public void onViewAttachedToWindow(@NonNull ViewHolder holder) {
            if (holder instanceof ExtraHolder) {
                ViewGroup.LayoutParams lp = holder.itemView.getLayoutParams();
                if (lp instanceof StaggeredGridLayoutManager.LayoutParams) {
                    ((StaggeredGridLayoutManager.LayoutParams) lp).setFullSpan(true);
                }
            } else {
                innerAdapter.onViewAttachedToWindow(holder);
            }
        }

        @Override
        @SuppressWarnings("unchecked")
        public void onViewDetachedFromWindow(@NonNull ViewHolder holder) {
            if (!(holder instanceof ExtraHolder)) {
                innerAdapter.onViewDetachedFromWindow(holder);
            }
        }

        @Override
        @SuppressWarnings("unchecked")
        public void onViewRecycled(@NonNull ViewHolder holder) {
            if (!(holder instanceof ExtraHolder)) {
                innerAdapter.onViewRecycled(holder);
            }
        }

        @Override
        @SuppressWarnings("unchecked")
        public boolean onFailedToRecycleView(@NonNull ViewHolder holder) {
            if (holder instanceof ExtraHolder) {
                return false;
            }
            return innerAdapter.onFailedToRecycleView(holder);
        }

        @Override
        public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
            innerAdapter.onAttachedToRecyclerView(recyclerView);
        }

        @Override
        public void onDetachedFromRecyclerView(@NonNull RecyclerView recyclerView) {
            innerAdapter.onDetachedFromRecyclerView(recyclerView);
        }
    }

    /** Passes the app adapter's change notices on, shifted past the rows ahead of the items. */
    private class ForwardObserver extends AdapterDataObserver {
        @Override
        public void onChanged() {
            if (wrapAdapter != null) {
                wrapAdapter.notifyDataSetChanged();
            }
        }

        @Override
        public void onItemRangeChanged(int positionStart, int itemCount) {
            if (wrapAdapter != null) {
                wrapAdapter.notifyItemRangeChanged(positionStart + wrapAdapter.itemOffset(), itemCount);
            }
        }

        @Override
        public void onItemRangeChanged(int positionStart, int itemCount, @Nullable Object payload) {
            if (wrapAdapter != null) {
                wrapAdapter.notifyItemRangeChanged(positionStart + wrapAdapter.itemOffset(), itemCount, payload);
            }
        }

        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            if (wrapAdapter != null) {
                wrapAdapter.notifyItemRangeInserted(positionStart + wrapAdapter.itemOffset(), itemCount);
            }
        }

        @Override
        public void onItemRangeRemoved(int positionStart, int itemCount) {
            if (wrapAdapter != null) {
                wrapAdapter.notifyItemRangeRemoved(positionStart + wrapAdapter.itemOffset(), itemCount);
            }
        }

        @Override
        public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
            if (wrapAdapter != null) {
                int offset = wrapAdapter.itemOffset();
                for (int i = 0; i < itemCount; i++) {
                    wrapAdapter.notifyItemMoved(fromPosition + offset + i, toPosition + offset + i);
                }
            }
        }
    }
}
