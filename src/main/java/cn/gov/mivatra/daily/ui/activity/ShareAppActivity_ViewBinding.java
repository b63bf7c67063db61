/*
 * Attaches a click listener to each of the six buttons of ShareAppActivity's layout and removes
 * them again in unbind. No field of the activity is set; every listener hands the tapped view to
 * the one onClick method, whose switch on the view id picks the action. Lookup uses the activity's
 * decor view unless a root view is passed, and unbind may run only once.
 */
package cn.gov.mivatra.daily.ui.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.gov.mivatra.R;

public class ShareAppActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null value marks the bindings as already cleared.
   */
  private ShareAppActivity target;

  /**
   * The six views are kept only so unbind can detach their listeners.
   */
  private View shareAppBackView;
  private View shareWechatView;
  private View shareQZoneView;
  private View shareWechatMomentsView;
  private View shareQQView;
  private View shareSinaView;

  public ShareAppActivity_ViewBinding(ShareAppActivity target) {
    // Uses the window's decor view as the root for the id lookups.
    this(target, target.getWindow().getDecorView());
  }

  public ShareAppActivity_ViewBinding(final ShareAppActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is absent from the layout; the message names onClick as
    // the method needing it.
    view = Utils.findRequiredView(source, R.id.shareAppBack, "method 'onClick'");
    shareAppBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view p0 is forwarded because onClick chooses its branch by that view's id.
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.shareWechat, "method 'onClick'");
    shareWechatView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.shareQZone, "method 'onClick'");
    shareQZoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.shareWechatMoments, "method 'onClick'");
    shareWechatMomentsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.shareQQ, "method 'onClick'");
    shareQQView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.shareSina, "method 'onClick'");
    shareSinaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ShareAppActivity target = this.target;
    // Calling unbind twice throws, since target is null after the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Each listener is removed before its view reference is dropped.
    shareAppBackView.setOnClickListener(null);
    shareAppBackView = null;
    shareWechatView.setOnClickListener(null);
    shareWechatView = null;
    shareQZoneView.setOnClickListener(null);
    shareQZoneView = null;
    shareWechatMomentsView.setOnClickListener(null);
    shareWechatMomentsView = null;
    shareQQView.setOnClickListener(null);
    shareQQView = null;
    shareSinaView.setOnClickListener(null);
    shareSinaView = null;
  }
}
