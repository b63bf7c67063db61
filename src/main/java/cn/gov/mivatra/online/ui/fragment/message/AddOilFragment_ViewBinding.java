/*
 * Binds AddOilFragment's recycler view by id on construction and clears it on unbind; nulling
 * target first makes a second unbind throw.
 */
package cn.gov.mivatra.online.ui.fragment.message;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.gov.mivatra.R;
import cn.jcodecraeer.xrecyclerview.XRecyclerView;

public class AddOilFragment_ViewBinding implements Unbinder {
  private AddOilFragment target;

  public AddOilFragment_ViewBinding(AddOilFragment target, View source) {
    this.target = target;

    // Throws with a message naming 'xvMymsgAddoil' if the view is missing or is not an
    // XRecyclerView.
    target.xvMymsgAddoil = Utils.findRequiredViewAsType(source, R.id.xv_mymsg_addoil, "field 'xvMymsgAddoil'", XRecyclerView.class);
  }

  @Override
  public void unbind() {
    AddOilFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.xvMymsgAddoil = null;
  }
}
