/*
 * Wires a DefenseShowFragment's views from an inflated layout. The constructor looks up the tab
 * layout, view pager, fake status bar and search view by id and stores them in the fragment's
 * fields, and unbind later clears them. Clicks on the search view go to the fragment's
 * onViewClicked.
 */
package cn.gov.mivatra.online.ui.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.gov.mivatra.R;

import com.google.android.material.tabs.TabLayout;

public class DefenseShowFragment_ViewBinding implements Unbinder {
  private DefenseShowFragment target;

  private View showSearchView;

  @UiThread
  public DefenseShowFragment_ViewBinding(final DefenseShowFragment target, View source) {
    this.target = target;

    View view;
    // Any missing id, or a view of another type, makes this lookup throw, with the quoted field
    // name in the message.
    target.showTabLayout = Utils.findRequiredViewAsType(source, R.id.showTabLayout, "field 'showTabLayout'", TabLayout.class);
    target.showViewPager = Utils.findRequiredViewAsType(source, R.id.showViewPager, "field 'showViewPager'", ViewPager.class);
    target.fake_status_bar = Utils.findRequiredView(source, R.id.fake_status_bar, "field 'fake_status_bar'");
    // The search view is kept in this class only so unbind can detach its listener; the fragment
    // gets no field for it.
    view = Utils.findRequiredView(source, R.id.showSearch, "method 'onViewClicked'");
    showSearchView = view;
    // The debouncing listener drops rapid repeat taps, so onViewClicked is not run twice for a
    // double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    DefenseShowFragment target = this.target;
    // A second unbind fails here because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.showTabLayout = null;
    target.showViewPager = null;
    target.fake_status_bar = null;

    showSearchView.setOnClickListener(null);
    showSearchView = null;
  }
}
