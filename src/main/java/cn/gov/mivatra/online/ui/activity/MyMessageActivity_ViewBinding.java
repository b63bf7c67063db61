package cn.gov.mivatra.online.ui.activity;

import android.view.View;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.gov.mivatra.R;
import cn.gov.mivatra.widget.NoScrollViewPager;

import com.flyco.tablayout.SlidingTabLayout;

/**
 * Assigns MyMessageActivity's toolbar, sliding tab layout and pager fields. unbind clears them.
 */
public class MyMessageActivity_ViewBinding implements Unbinder {
  private MyMessageActivity target;

  public MyMessageActivity_ViewBinding(MyMessageActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MyMessageActivity_ViewBinding(MyMessageActivity target, View source) {
    this.target = target;

    target.messageToolbar = Utils.findRequiredViewAsType(source, R.id.messageToolbar, "field 'messageToolbar'", Toolbar.class);
    target.switchTabLayout = Utils.findRequiredViewAsType(source, R.id.switchTabLayout, "field 'switchTabLayout'", SlidingTabLayout.class);
    target.messageViewPager = Utils.findRequiredViewAsType(source, R.id.messageViewPager, "field 'messageViewPager'", NoScrollViewPager.class);
  }

  @Override
  public void unbind() {
    MyMessageActivity target = this.target;
    // A second unbind throws rather than doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the views be released while the activity object still exists.
    target.messageToolbar = null;
    target.switchTabLayout = null;
    target.messageViewPager = null;
  }
}
