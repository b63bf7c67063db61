/*
 * Binds TextListFragment's mRecyclerView to the R.id.recycleView view in the given layout and
 * clears it again on unbind. Butter Knife's required-view lookup throws if that view is missing.
 * unbind can run only once; a second call throws IllegalStateException because target is already
 * null.
 */
package cn.gov.mivatra.daily.ui.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.gov.mivatra.R;
import cn.jcodecraeer.xrecyclerview.XRecyclerView;

public class TextListFragment_ViewBinding implements Unbinder {
  private TextListFragment target;

  public TextListFragment_ViewBinding(TextListFragment target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycleView, "field 'mRecyclerView'", XRecyclerView.class);
  }

  @Override
  public void unbind() {
    TextListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
  }
}
