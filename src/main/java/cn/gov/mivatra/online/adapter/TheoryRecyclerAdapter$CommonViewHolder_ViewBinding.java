/*
 * Fills the image, title and participant-count fields of a TheoryRecyclerAdapter.CommonViewHolder
 * from its item view and clears them on unbind. The ButterKnife.bind call in the holder's
 * constructor leads here.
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

public class TheoryRecyclerAdapter$CommonViewHolder_ViewBinding implements Unbinder {
  private TheoryRecyclerAdapter.CommonViewHolder target;

  @UiThread
  public TheoryRecyclerAdapter$CommonViewHolder_ViewBinding(
      TheoryRecyclerAdapter.CommonViewHolder target, View source) {
    this.target = target;

    // A missing id, or a view of a different type, makes the lookup throw with the quoted field
    // string in the message.
    target.itemTheoryImage = Utils.findRequiredViewAsType(source, R.id.itemTheoryImage, "field 'itemTheoryImage'", ImageView.class);
    target.itemTheoryTitle = Utils.findRequiredViewAsType(source, R.id.itemTheoryTitle, "field 'itemTheoryTitle'", TextView.class);
    target.itemTheoryStudyCount = Utils.findRequiredViewAsType(source, R.id.itemTheoryStudyCount, "field 'itemTheoryStudyCount'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TheoryRecyclerAdapter.CommonViewHolder target = this.target;
    // Nulling the target first makes any later unbind call throw instead of repeating the
    // clearing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.itemTheoryImage = null;
    target.itemTheoryTitle = null;
    target.itemTheoryStudyCount = null;
  }
}
