/*
 * Binds the showPicRV view into ShowPicFragment.showPicRV when constructed and clears that field
 * on unbind.
 */
package cn.gov.mivatra.online.ui.fragment.show;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.gov.mivatra.R;
import cn.jcodecraeer.xrecyclerview.XRecyclerView;

public class ShowPicFragment_ViewBinding implements Unbinder {
  private ShowPicFragment target;

  public ShowPicFragment_ViewBinding(ShowPicFragment target, View source) {
    this.target = target;

    target.showPicRV = Utils.findRequiredViewAsType(source, R.id.showPicRV, "field 'showPicRV'", XRecyclerView.class);
  }

  @Override
  public void unbind() {
    ShowPicFragment target = this.target;
    // Target is cleared on the first unbind, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.showPicRV = null;
  }
}
