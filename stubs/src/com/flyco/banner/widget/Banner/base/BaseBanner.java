/*
 * Stand-in for FlycoBanner's com.flyco.banner.widget.Banner.base.BaseBanner (not served by any
 * registry). Own code written from the app's use through its SimpleImageBanner: a RelativeLayout
 * holding a ViewPager whose pages come from onCreateItemView(position), one per item of the list
 * given to setSource(List). startScroll() turns the pages automatically (every 5 s) while
 * the banner is attached; a tap on a page calls OnItemClickL.onItemClick(page index).
 *
 * Subclass as  class SimpleImageBanner extends BaseBanner<NewsItem, SimpleImageBanner>  and
 * implement onCreateItemView(int); override onPageSelected(int) for a title or indicator.
 */
package com.flyco.banner.widget.Banner.base;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseBanner<E, T extends BaseBanner<E, T>> extends RelativeLayout {

    public interface OnItemClickL {
        void onItemClick(int position);
    }

    protected Context mContext;
    /** The items given to setSource, one page each. */
    protected List<E> mDatas = new ArrayList<>();
    protected final ViewPager mViewPager;
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private static final long DELAY_MILLIS = 5000;
    private boolean mScrolling;
    private OnItemClickL mOnItemClickL;

    private final Runnable mTurnPage = new Runnable() {
        @Override
        public void run() {
            int count = getItemCount();
            if (count > 1) {
                int next = (mViewPager.getCurrentItem() + 1) % count;
                mViewPager.setCurrentItem(next, next != 0);
            }
            scheduleNext();
        }
    };

    public BaseBanner(Context context) {
        this(context, null);
    }

    public BaseBanner(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BaseBanner(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        mViewPager = new ViewPager(context);
        mViewPager.setId(View.generateViewId());
        addView(mViewPager, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                BaseBanner.this.onPageSelected(position);
            }
        });
    }

    /** Builds the view for page {@code position} (an index into mDatas). */
    public abstract View onCreateItemView(int position);

    /** Called when page {@code position} becomes the current one (also for page 0 after setSource). */
    protected void onPageSelected(int position) {
    }

    /** Replaces the items and shows the first page; returns this banner for chaining. */
    @SuppressWarnings("unchecked")
    public T setSource(List<E> list) {
        mDatas = list == null ? new ArrayList<E>() : list;
        mViewPager.setAdapter(new BannerAdapter());
        if (!mDatas.isEmpty()) {
            onPageSelected(0);
        }
        return (T) this;
    }

    /** Starts (or restarts) turning the pages automatically; needs at least two items. */
    public void startScroll() {
        mScrolling = true;
        scheduleNext();
    }

    public void setOnItemClickL(OnItemClickL onItemClickL) {
        mOnItemClickL = onItemClickL;
    }

    public int getItemCount() {
        return mDatas.size();
    }

    public int getCurrentItem() {
        return mViewPager.getCurrentItem();
    }

    private void scheduleNext() {
        mHandler.removeCallbacks(mTurnPage);
        if (mScrolling && getItemCount() > 1 && isAttachedToWindow()) {
            mHandler.postDelayed(mTurnPage, DELAY_MILLIS);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        scheduleNext();
    }

    @Override
    protected void onDetachedFromWindow() {
        mHandler.removeCallbacks(mTurnPage);
        super.onDetachedFromWindow();
    }

    private class BannerAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            return mDatas.size();
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            return view == object;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, final int position) {
            View view = onCreateItemView(position);
            view.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnItemClickL != null) {
                        mOnItemClickL.onItemClick(position);
                    }
                }
            });
            container.addView(view);
            return view;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            container.removeView((View) object);
        }
    }
}
