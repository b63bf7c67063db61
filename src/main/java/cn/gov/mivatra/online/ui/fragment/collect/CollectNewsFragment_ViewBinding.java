/*
 * Connects CollectNewsFragment's fields and click handler to the views of a given layout: the
 * constructor looks up the list, the delete cover and ll_colorfulGone, and sends clicks on the
 * cover and the cancel, delete and colorful buttons to onViewClicked. The four clickable views are
 * kept so unbind can detach their listeners and null the fragment's fields; unbind can run only
 * once.
 */
package cn.gov.mivatra.online.ui.fragment.collect;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.gov.mivatra.R;
import cn.jcodecraeer.xrecyclerview.XRecyclerView;

public class CollectNewsFragment_ViewBinding implements Unbinder {
  private CollectNewsFragment target;

  private View rlDeleteCoverView;
  private View btnCancelView;
  private View btnDeleteView;
  private View btnColorfulView;

  @UiThread
  public CollectNewsFragment_ViewBinding(final CollectNewsFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when an id is missing from the layout, so each of these ids has to
    // be present in it.
    target.collectRV = Utils.findRequiredViewAsType(source, R.id.collectRV, "field 'collectRV'", XRecyclerView.class);
    view = Utils.findRequiredView(source, R.id.rl_delete_cover, "field 'rl_delete_cover' and method 'onViewClicked'");
    target.rl_delete_cover = Utils.castView(view, R.id.rl_delete_cover, "field 'rl_delete_cover'", RelativeLayout.class);
    rlDeleteCoverView = view;
    // DebouncingOnClickListener ignores clicks that come too close together, so a quick double tap
    // on delete runs onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ll_colorfulGone = Utils.findRequiredViewAsType(source, R.id.ll_colorfulGone, "field 'll_colorfulGone'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_cancel, "method 'onViewClicked'");
    btnCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_delete, "method 'onViewClicked'");
    btnDeleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_colorful, "method 'onViewClicked'");
    btnColorfulView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CollectNewsFragment target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.collectRV = null;
    target.rl_delete_cover = null;
    target.ll_colorfulGone = null;

    // Removing each listener drops the views' references back to the fragment.
    rlDeleteCoverView.setOnClickListener(null);
    rlDeleteCoverView = null;
    btnCancelView.setOnClickListener(null);
    btnCancelView = null;
    btnDeleteView.setOnClickListener(null);
    btnDeleteView = null;
    btnColorfulView.setOnClickListener(null);
    btnColorfulView = null;
  }
}
