/*
 * Fills the three view fields of a TheoryClassRecyclerAdapter.CommonViewHolder from its inflated
 * item view and clears them again on unbind. The ButterKnife.bind call in the holder's constructor
 * is what reaches this constructor.
 */
package cn.gov.mivatra.online.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.gov.mivatra.R;

public class TheoryClassRecyclerAdapter$CommonViewHolder_ViewBinding implements Unbinder {
  private TheoryClassRecyclerAdapter.CommonViewHolder target;

  @UiThread
  public TheoryClassRecyclerAdapter$CommonViewHolder_ViewBinding(
      TheoryClassRecyclerAdapter.CommonViewHolder target, View source) {
    this.target = target;

    // Each lookup throws, quoting the field string, if the layout lacks that id or the view found
    // there is not of the given type.
    target.itemClassImg = Utils.findRequiredViewAsType(source, R.id.itemClassImg, "field 'itemClassImg'", ImageView.class);
    target.itemClassTitle = Utils.findRequiredViewAsType(source, R.id.itemClassTitle, "field 'itemClassTitle'", TextView.class);
    target.itemClassState = Utils.findRequiredViewAsType(source, R.id.itemClassState, "field 'itemClassState'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TheoryClassRecyclerAdapter.CommonViewHolder target = this.target;
    // The target is nulled before the fields are, so a second unbind call throws instead of
    // clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.itemClassImg = null;
    target.itemClassTitle = null;
    target.itemClassState = null;
  }
}
