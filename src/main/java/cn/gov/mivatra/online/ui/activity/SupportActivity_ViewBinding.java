/*
 * Looks up the supporter screen's toolbar and list in a root view and clears them again on unbind.
 */
package cn.gov.mivatra.online.ui.activity;

import android.view.View;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.gov.mivatra.R;
import cn.jcodecraeer.xrecyclerview.XRecyclerView;

public class SupportActivity_ViewBinding implements Unbinder {
  private SupportActivity target;

  public SupportActivity_ViewBinding(SupportActivity target) {
    // Searches the activity's whole window hierarchy for the two views.
    this(target, target.getWindow().getDecorView());
  }

  public SupportActivity_ViewBinding(SupportActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.rvSupportList = Utils.findRequiredViewAsType(source, R.id.rv_support_list, "field 'rvSupportList'", XRecyclerView.class);
  }

  @Override
  public void unbind() {
    SupportActivity target = this.target;
    // A repeated unbind throws, and the target is nulled before the fields are cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.rvSupportList = null;
  }
}
