/*
 * Connects HomeActivity's two view fields and two click targets to the inflated layout, and later
 * undoes the connection. The single-argument constructor searches the window's decor view, so it
 * finds views only after setContentView. Each lookup throws an exception naming the field or
 * method if its id is missing. Clicks on shareCancel and shareBlack both go to the one onClick
 * method, which switches on the view id.
 */
package cn.gov.mivatra.daily.ui.activity;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.gov.mivatra.R;

import com.flyco.tablayout.CommonTabLayout;

public class HomeActivity_ViewBinding implements Unbinder {
  private HomeActivity target;

  /**
   * Kept so that unbind can remove the click listener from the shareCancel view.
   */
  private View view7f090519;

  private View view7f090517;

  public HomeActivity_ViewBinding(HomeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public HomeActivity_ViewBinding(final HomeActivity target, View source) {
    this.target = target;

    View view;
    target.bottomNavigationBar = Utils.findRequiredViewAsType(source, R.id.bottom_navigation_bar, "field 'bottomNavigationBar'", CommonTabLayout.class);
    target.shareLayout = Utils.findRequiredViewAsType(source, R.id.shareLayout, "field 'shareLayout'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.shareCancel, "method 'onClick'");
    view7f090519 = view;
    // The debouncing listener drops rapid repeated clicks before it calls onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.shareBlack, "method 'onClick'");
    view7f090517 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    HomeActivity target = this.target;
    // A second unbind throws, because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.bottomNavigationBar = null;
    target.shareLayout = null;

    view7f090519.setOnClickListener(null);
    view7f090519 = null;
    view7f090517.setOnClickListener(null);
    view7f090517 = null;
  }
}
