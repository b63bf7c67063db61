/*
 * Binds StateActivity's title TextView and XRecyclerView from the given root and sends clicks on
 * the back view to back(), which finishes the activity. The constructor throws if an id is missing
 * or of another type; unbind nulls both fields and the back listener, and a second unbind throws.
 */
package cn.gov.mivatra.online.ui.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.gov.mivatra.R;
import cn.jcodecraeer.xrecyclerview.XRecyclerView;

public class StateActivity_ViewBinding implements Unbinder {
  private StateActivity target;

  /**
   * The back view is kept only so unbind can remove its listener; the activity has no field for
   * it.
   */
  private View viewBack;

  public StateActivity_ViewBinding(StateActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public StateActivity_ViewBinding(final StateActivity target, View source) {
    this.target = target;

    View view;
    target.tv_state_title = Utils.findRequiredViewAsType(source, R.id.tv_state_title, "field 'tv_state_title'", TextView.class);
    target.rvStateList = Utils.findRequiredViewAsType(source, R.id.rv_state_list, "field 'rvStateList'", XRecyclerView.class);
    view = Utils.findRequiredView(source, R.id.back, "method 'back'");
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
  }

  @Override
  public void unbind() {
    StateActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target before clearing the rest makes any later unbind fail at the guard above.
    this.target = null;

    target.tv_state_title = null;
    target.rvStateList = null;

    viewBack.setOnClickListener(null);
    viewBack = null;
  }
}
