/*
 * Fills a row holder's image, title and state fields from the inflated row view. unbind clears its
 * own target first and then nulls those fields, so a second unbind call throws
 * IllegalStateException.
 */
package cn.gov.mivatra.daily.business.training.theory;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.gov.mivatra.R;

public class TheoryClassRecyclerAdapter$CommonViewHolder_ViewBinding implements Unbinder {
  private TheoryClassRecyclerAdapter.CommonViewHolder target;

  public TheoryClassRecyclerAdapter$CommonViewHolder_ViewBinding(
      TheoryClassRecyclerAdapter.CommonViewHolder target, View source) {
    this.target = target;

    // Each lookup searches only the row view passed in, so these ids must exist in the row layout
    // itself.
    target.itemClassImg = Utils.findRequiredViewAsType(source, R.id.itemClassImg, "field 'itemClassImg'", ImageView.class);
    target.itemClassTitle = Utils.findRequiredViewAsType(source, R.id.itemClassTitle, "field 'itemClassTitle'", TextView.class);
    target.itemClassState = Utils.findRequiredViewAsType(source, R.id.itemClassState, "field 'itemClassState'", TextView.class);
  }

  @Override
  public void unbind() {
    TheoryClassRecyclerAdapter.CommonViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.itemClassImg = null;
    target.itemClassTitle = null;
    target.itemClassState = null;
  }
}
