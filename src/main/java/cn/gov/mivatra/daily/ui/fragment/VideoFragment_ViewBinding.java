/*
 * Binds VideoFragment's tab bar (R.id.tl_top) and pager (R.id.vp_content) from the inflated view
 * into its fields, and Butter Knife throws if either view is missing. unbind nulls both fields and
 * drops the target. VideoFragment clears its stored Unbinder after unbinding, because a second
 * unbind call throws IllegalStateException.
 */
package cn.gov.mivatra.daily.ui.fragment;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.gov.mivatra.R;

import com.google.android.material.tabs.TabLayout;

public class VideoFragment_ViewBinding implements Unbinder {
  private VideoFragment target;

  public VideoFragment_ViewBinding(VideoFragment target, View source) {
    this.target = target;

    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tl_top, "field 'mTabLayout'", TabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.vp_content, "field 'mViewPager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    VideoFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTabLayout = null;
    target.mViewPager = null;
  }
}
