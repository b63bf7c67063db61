/*
 * Binds the theory list fragment's XRecyclerView field to the view found under the given root, and
 * clears that field again on unbind.
 */
package cn.gov.mivatra.daily.business.training.theory;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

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
    // A second unbind call finds the target already nulled and throws, so each binding can be
    // released only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.theoryRecyclerView = null;
  }
}
