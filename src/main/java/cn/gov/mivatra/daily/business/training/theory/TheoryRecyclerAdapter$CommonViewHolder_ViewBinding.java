/*
 * Looks up the image, title and study-count views of one theory list row inside the row's root
 * view and stores them in the holder, then nulls those three fields when unbound.
 */
package cn.gov.mivatra.daily.business.training.theory;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.gov.mivatra.R;

public class TheoryRecyclerAdapter$CommonViewHolder_ViewBinding implements Unbinder {
  private TheoryRecyclerAdapter.CommonViewHolder target;

  @UiThread
  public TheoryRecyclerAdapter$CommonViewHolder_ViewBinding(
      TheoryRecyclerAdapter.CommonViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType fails with an error naming the field if the id is absent or the view
    // has another type, so the row layout must contain all three ids.
    target.itemTheoryImage = Utils.findRequiredViewAsType(source, R.id.itemTheoryImage, "field 'itemTheoryImage'", ImageView.class);
    target.itemTheoryTitle = Utils.findRequiredViewAsType(source, R.id.itemTheoryTitle, "field 'itemTheoryTitle'", TextView.class);
    target.itemTheoryStudyCount = Utils.findRequiredViewAsType(source, R.id.itemTheoryStudyCount, "field 'itemTheoryStudyCount'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TheoryRecyclerAdapter.CommonViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.itemTheoryImage = null;
    target.itemTheoryTitle = null;
    target.itemTheoryStudyCount = null;
  }
}
