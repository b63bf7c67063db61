/*
 * Looks up the SimpleDraweeView with id sv_image in the item view and stores it in the holder's
 * sv_image field, then clears that field again on unbind.
 */
package cn.gov.mivatra.online.adapter;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.gov.mivatra.R;

import com.facebook.drawee.view.SimpleDraweeView;

public class StatePicturesAdapter$ImageViewHolder_ViewBinding implements Unbinder {
  private StatePicturesAdapter.ImageViewHolder target;

  public StatePicturesAdapter$ImageViewHolder_ViewBinding(StatePicturesAdapter.ImageViewHolder target,
      View source) {
    this.target = target;

    target.sv_image = Utils.findRequiredViewAsType(source, R.id.sv_image, "field 'sv_image'", SimpleDraweeView.class);
  }

  @Override
  public void unbind() {
    StatePicturesAdapter.ImageViewHolder target = this.target;
    // Unbinding works once only: target is nulled just below, so a second call reaches this check
    // and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.sv_image = null;
  }
}
