/*
 * Binds the supporter row holder's avatar ImageView and name TextView from the item view by id and
 * nulls both on unbind. Unbind can run only once, after which it throws IllegalStateException.
 */
package cn.gov.mivatra.online.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.gov.mivatra.R;

public class SupportersAdapter$SupporterViewHolder_ViewBinding implements Unbinder {
  private SupportersAdapter.SupporterViewHolder target;

  public SupportersAdapter$SupporterViewHolder_ViewBinding(
      SupportersAdapter.SupporterViewHolder target, View source) {
    this.target = target;

    // The quoted field name is used only in the error raised when the view is missing or of
    // another type.
    target.iv_item_supporter = Utils.findRequiredViewAsType(source, R.id.iv_item_supporter, "field 'iv_item_supporter'", ImageView.class);
    target.tv_item_supporter = Utils.findRequiredViewAsType(source, R.id.tv_item_supporter, "field 'tv_item_supporter'", TextView.class);
  }

  @Override
  public void unbind() {
    SupportersAdapter.SupporterViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_item_supporter = null;
    target.tv_item_supporter = null;
  }
}
