/*
 * Binds PacesetterFragment's single recycler view by id on construction and clears it on unbind.
 * Target is nulled first, so a second unbind throws.
 */
package cn.gov.mivatra.online.ui.fragment.find;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.gov.mivatra.R;
import cn.jcodecraeer.xrecyclerview.XRecyclerView;

public class PacesetterFragment_ViewBinding implements Unbinder {
  private PacesetterFragment target;

  public PacesetterFragment_ViewBinding(PacesetterFragment target, View source) {
    this.target = target;

    // Throws if the layout lacks this id or the view is not an XRecyclerView.
    target.rvPacesetterList = Utils.findRequiredViewAsType(source, R.id.rv_pacesetter_list, "field 'rvPacesetterList'", XRecyclerView.class);
  }

  @Override
  public void unbind() {
    PacesetterFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvPacesetterList = null;
  }
}
