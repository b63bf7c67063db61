/*
 * Looks up the toolbar and the recycler list under a root view and stores them in DraftActivity's
 * fields; unbind clears them and throws if it is called a second time.
 */
package cn.gov.mivatra.online.ui.activity;

import android.view.View;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.gov.mivatra.R;
import cn.jcodecraeer.xrecyclerview.XRecyclerView;

public class DraftActivity_ViewBinding implements Unbinder {
  private DraftActivity target;

  public DraftActivity_ViewBinding(DraftActivity target) {
    // The decor view is the root, so the whole activity layout is searched.
    this(target, target.getWindow().getDecorView());
  }

  public DraftActivity_ViewBinding(DraftActivity target, View source) {
    this.target = target;

    target.draftToolbar = Utils.findRequiredViewAsType(source, R.id.draftToolbar, "field 'draftToolbar'", Toolbar.class);
    target.draftRV = Utils.findRequiredViewAsType(source, R.id.draftRV, "field 'draftRV'", XRecyclerView.class);
  }

  @Override
  public void unbind() {
    DraftActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.draftToolbar = null;
    target.draftRV = null;
  }
}
