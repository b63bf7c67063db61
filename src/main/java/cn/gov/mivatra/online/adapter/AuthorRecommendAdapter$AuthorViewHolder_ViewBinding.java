/*
 * Wires the three view fields of an AuthorRecommendAdapter.AuthorViewHolder to their views in an
 * author row, and clears them again in unbind, which works only once. The field names differ from
 * the ids: talentImg maps to R.id.userIcon and talentName maps to R.id.userName.
 */
package cn.gov.mivatra.online.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.gov.mivatra.R;
import cn.gov.mivatra.widget.CircleImageView;

public class AuthorRecommendAdapter$AuthorViewHolder_ViewBinding implements Unbinder {
  private AuthorRecommendAdapter.AuthorViewHolder target;

  public AuthorRecommendAdapter$AuthorViewHolder_ViewBinding(
      AuthorRecommendAdapter.AuthorViewHolder target, View source) {
    this.target = target;

    // Utils.findRequiredViewAsType throws, naming the field, if the row has no view with that id
    // or the view has the wrong type.
    target.talentImg = Utils.findRequiredViewAsType(source, R.id.userIcon, "field 'talentImg'", CircleImageView.class);
    target.talentName = Utils.findRequiredViewAsType(source, R.id.userName, "field 'talentName'", TextView.class);
    target.iv_care = Utils.findRequiredViewAsType(source, R.id.iv_care, "field 'iv_care'", ImageView.class);
  }

  @Override
  public void unbind() {
    AuthorRecommendAdapter.AuthorViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.talentImg = null;
    target.talentName = null;
    target.iv_care = null;
  }
}
