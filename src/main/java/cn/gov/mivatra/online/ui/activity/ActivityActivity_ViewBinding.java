/*
 * Wires ActivityActivity's annotated views and click handlers to the inflated layout. The
 * one-argument constructor searches the window's decor view. The two-argument constructor assigns
 * the list, share panel and toolbar fields, and routes clicks on three views to target.onClick
 * through debouncing listeners. The clicked views are kept so unbind can clear the fields and
 * detach their listeners. unbind works once and throws on a second call.
 */
package cn.gov.mivatra.online.ui.activity;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.gov.mivatra.R;
import cn.jcodecraeer.xrecyclerview.XRecyclerView;

public class ActivityActivity_ViewBinding implements Unbinder {
  private ActivityActivity target;

  private View view1087;

  private View view1059;

  private View view2273;

  public ActivityActivity_ViewBinding(ActivityActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ActivityActivity_ViewBinding(final ActivityActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup passes a description naming its field or method, so a missing or mistyped view
    // can be reported by name.
    target.rvPartin = Utils.findRequiredViewAsType(source, R.id.rv_partin, "field 'rvPartin'", XRecyclerView.class);
    target.shareLayout = Utils.findRequiredViewAsType(source, R.id.shareLayout, "field 'shareLayout'", RelativeLayout.class);
    target.activityToolbar = Utils.findRequiredViewAsType(source, R.id.activityToolbar, "field 'activityToolbar'", Toolbar.class);
    view = Utils.findRequiredView(source, R.id.tv_part_in_topic, "method 'onClick'");
    view1087 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.shareCancel, "method 'onClick'");
    view1059 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.shareBlack, "method 'onClick'");
    view2273 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    ActivityActivity target = this.target;
    // A null target marks an earlier unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvPartin = null;
    target.shareLayout = null;
    target.activityToolbar = null;

    // Detaching the listeners stops these views from calling into the activity after unbinding.
    view1087.setOnClickListener(null);
    view1087 = null;
    view1059.setOnClickListener(null);
    view1059 = null;
    view2273.setOnClickListener(null);
    view2273 = null;
  }
}
