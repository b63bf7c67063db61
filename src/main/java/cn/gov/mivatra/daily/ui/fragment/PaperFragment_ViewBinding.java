/*
 * Connects PaperFragment's layout to its fields and click handlers. The constructor looks up the
 * two required TextViews, stores them in the fragment, and wires them to checkJFJB and checkGFB
 * through debouncing listeners. unbind reverses this once.
 */
package cn.gov.mivatra.daily.ui.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.gov.mivatra.R;

public class PaperFragment_ViewBinding implements Unbinder {
  private PaperFragment target;

  /**
   * Kept so that unbind can detach their click listeners.
   */
  private View tvJfjbView;
  private View tvGfbView;

  public PaperFragment_ViewBinding(final PaperFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_jfjb, "field 'tv_jfjb' and method 'checkJFJB'");
    target.tv_jfjb = Utils.castView(view, R.id.tv_jfjb, "field 'tv_jfjb'", TextView.class);
    tvJfjbView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.checkJFJB();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_gfb, "field 'tv_gfb' and method 'checkGFB'");
    target.tv_gfb = Utils.castView(view, R.id.tv_gfb, "field 'tv_gfb'", TextView.class);
    tvGfbView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.checkGFB();
      }
    });
  }

  @Override
  public void unbind() {
    PaperFragment target = this.target;
    // A second unbind throws, because target was nulled by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_jfjb = null;
    target.tv_gfb = null;

    tvJfjbView.setOnClickListener(null);
    tvJfjbView = null;
    tvGfbView.setOnClickListener(null);
    tvGfbView = null;
  }
}
