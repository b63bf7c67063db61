/*
 * Binds MainTabFragment's tab layout, pager and no-network text to views in the fragment's
 * inflated layout, and wires three clickable views to the fragment's back, column-management and
 * search methods. It is constructed with the fragment and the root view the fragment passes to
 * ButterKnife.bind. unbind clears the fields and detaches the listeners, and it may run only once.
 */
package cn.gov.mivatra.daily.ui.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.gov.mivatra.R;

import com.google.android.material.tabs.TabLayout;

public class MainTabFragment_ViewBinding implements Unbinder {
    private MainTabFragment target;

    /**
     * Kept only so unbind can detach the listeners: back button, add channel and home search.
     */
    private View source1;
    private View source2;
    private View source3;

    public MainTabFragment_ViewBinding(final MainTabFragment target, View source) {
        this.target = target;

        target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'mTabLayout'",
                TabLayout.class);
        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'mViewPager'",
                ViewPager.class);
        target.noNetText = Utils.findRequiredViewAsType(source, R.id.noNetText, "field 'noNetText'",
                TextView.class);
        // These three views have no field; each click goes through a debouncing listener to a
        // fragment method.
        View view = source1 = Utils.findRequiredView(source, R.id.iv_back, "method 'jfjb'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.jfjb();
            }
        });
        View view1 = source2 = Utils.findRequiredView(source, R.id.addChannel, "method 'toColumn'");
        view1.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.toColumn();
            }
        });
        View view2 = source3 = Utils.findRequiredView(source, R.id.homeSearch, "method 'homeSearch'");
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.homeSearch();
            }
        });
    }

    @Override
    public void unbind() {
        MainTabFragment target = this.target;
        // The first call nulls target, so a second unbind throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTabLayout = null;
        target.mViewPager = null;
        target.noNetText = null;

        // Removing the listeners releases the anonymous classes that hold the fragment.
        source1.setOnClickListener(null);
        source1 = null;
        source2.setOnClickListener(null);
        source2 = null;
        source3.setOnClickListener(null);
        source3 = null;
    }
}
