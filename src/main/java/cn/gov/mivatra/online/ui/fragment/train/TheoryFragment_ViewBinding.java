/*
 * Connects TheoryFragment to its inflated layout. Only the article recycler view is bound by id,
 * and ButterKnife's required lookup throws if that view is missing or has the wrong type. The
 * header views are looked up by the fragment itself. unbind clears the binding and may run only
 * once.
 */
package cn.gov.mivatra.online.ui.fragment.train;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.gov.mivatra.R;
import cn.jcodecraeer.xrecyclerview.XRecyclerView;

public class TheoryFragment_ViewBinding implements Unbinder {
  private TheoryFragment target;

  @UiThread
  public TheoryFragment_ViewBinding(TheoryFragment target, View source) {
    this.target = target;

    target.theoryRecyclerView = Utils.findRequiredViewAsType(source, R.id.theoryRecyclerView, "field 'theoryRecyclerView'", XRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TheoryFragment target = this.target;
    // A second unbind throws instead of clearing the binding silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.theoryRecyclerView = null;
  }
}
