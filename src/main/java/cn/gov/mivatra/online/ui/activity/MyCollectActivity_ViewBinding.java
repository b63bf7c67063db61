package cn.gov.mivatra.online.ui.activity;

import android.view.View;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.gov.mivatra.R;
import cn.gov.mivatra.widget.NoScrollViewPager;

import com.flyco.tablayout.SlidingTabLayout;

/**
 * Assigns MyCollectActivity's toolbar, sliding tab layout and pager fields. unbind clears them
 * again.
 */
public class MyCollectActivity_ViewBinding implements Unbinder {
  private MyCollectActivity target;

  public MyCollectActivity_ViewBinding(MyCollectActivity target) {
    // The decor view is the lookup root, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  public MyCollectActivity_ViewBinding(MyCollectActivity target, View source) {
    this.target = target;

    target.myCollectToolbar = Utils.findRequiredViewAsType(source, R.id.myCollectToolbar, "field 'myCollectToolbar'", Toolbar.class);
    target.myCollectSwitchTabLayout = Utils.findRequiredViewAsType(source, R.id.myCollectSwitchTabLayout, "field 'myCollectSwitchTabLayout'", SlidingTabLayout.class);
    target.myCollectViewPager = Utils.findRequiredViewAsType(source, R.id.myCollectViewPager, "field 'myCollectViewPager'", NoScrollViewPager.class);
  }

  @Override
  public void unbind() {
    MyCollectActivity target = this.target;
    // A second unbind throws rather than doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.myCollectToolbar = null;
    target.myCollectSwitchTabLayout = null;
    target.myCollectViewPager = null;
  }
}
