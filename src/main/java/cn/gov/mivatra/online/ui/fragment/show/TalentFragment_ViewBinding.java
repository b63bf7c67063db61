/*
 * Connects TalentFragment to its layout: the constructor looks up the view with id talentRV under
 * the given root and stores it, cast to XRecyclerView, in the fragment's field. unbind clears that
 * field again and may run only once.
 */
package cn.gov.mivatra.online.ui.fragment.show;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.gov.mivatra.R;
import cn.jcodecraeer.xrecyclerview.XRecyclerView;

public class TalentFragment_ViewBinding implements Unbinder {
  private TalentFragment target;

  public TalentFragment_ViewBinding(TalentFragment target, View source) {
    this.target = target;

    target.talentRV = Utils.findRequiredViewAsType(source, R.id.talentRV, "field 'talentRV'", XRecyclerView.class);
  }

  @Override
  public void unbind() {
    TalentFragment target = this.target;
    // A second unbind finds target already cleared and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.talentRV = null;
  }
}
