/*
 * Connects a HorizonGalleryAdapter.ImageViewHolder to the single image view in its row, and
 * releases it on unbind.
 */
package cn.gov.mivatra.online.adapter;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.gov.mivatra.R;

public class HorizonGalleryAdapter$ImageViewHolder_ViewBinding implements Unbinder {
  private HorizonGalleryAdapter.ImageViewHolder target;

  public HorizonGalleryAdapter$ImageViewHolder_ViewBinding(HorizonGalleryAdapter.ImageViewHolder target,
      View source) {
    this.target = target;

    // Throws if source has no sv_image view or the view found is not an ImageView.
    target.sv_image = Utils.findRequiredViewAsType(source, R.id.sv_image, "field 'sv_image'", ImageView.class);
  }

  @Override
  public void unbind() {
    HorizonGalleryAdapter.ImageViewHolder target = this.target;
    // Calling unbind again after the target is cleared throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.sv_image = null;
  }
}
