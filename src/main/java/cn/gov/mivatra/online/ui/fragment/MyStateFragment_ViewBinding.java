/*
 * Binds MyStateFragment's XRecyclerView from the inflated view into the fragment's xvMyState field
 * and clears that field in unbind. The constructor throws if the id is missing or belongs to a
 * view of another type.
 */
package cn.gov.mivatra.online.ui.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.gov.mivatra.R;
import cn.jcodecraeer.xrecyclerview.XRecyclerView;

public class MyStateFragment_ViewBinding implements Unbinder {
  private MyStateFragment target;

  @UiThread
  public MyStateFragment_ViewBinding(MyStateFragment target, View source) {
    this.target = target;

    target.xvMyState = Utils.findRequiredViewAsType(source, R.id.xv_my_state, "field 'xvMyState'", XRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyStateFragment target = this.target;
    // A repeated unbind throws here because target was set to null by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.xvMyState = null;
  }
}
