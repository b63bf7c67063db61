/*
 * Connects the six view fields of AuthoritativeReleaseAdapter.NormalViewHolder to views found by
 * id in an inflated row layout, and clears them again on unbind. The row has an image, three text
 * views and two icon images, and a binding can be unbound only once.
 */
package cn.gov.mivatra.online.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.gov.mivatra.R;

public class AuthoritativeReleaseAdapter$NormalViewHolder_ViewBinding implements Unbinder {
  /**
   * Holds the bound holder until unbind; clearing it there is what makes a second unbind hit the
   * null check and throw.
   */
  private AuthoritativeReleaseAdapter.NormalViewHolder target;

  public AuthoritativeReleaseAdapter$NormalViewHolder_ViewBinding(
      AuthoritativeReleaseAdapter.NormalViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when source lacks this id or the view has another class; the
    // quoted string names the field in that error.
    target.releaseNormalImg = Utils.findRequiredViewAsType(source, R.id.releaseNormalImg, "field 'releaseNormalImg'", ImageView.class);
    target.releaseNormalTitle = Utils.findRequiredViewAsType(source, R.id.releaseNormalTitle, "field 'releaseNormalTitle'", TextView.class);
    target.releaseNormalContent = Utils.findRequiredViewAsType(source, R.id.releaseNormalContent, "field 'releaseNormalContent'", TextView.class);
    target.releaseNormalTime = Utils.findRequiredViewAsType(source, R.id.releaseNormalTime, "field 'releaseNormalTime'", TextView.class);
    target.releaseNormalCollect = Utils.findRequiredViewAsType(source, R.id.releaseNormalCollect, "field 'releaseNormalCollect'", ImageView.class);
    target.releaseNormalShare = Utils.findRequiredViewAsType(source, R.id.releaseNormalShare, "field 'releaseNormalShare'", ImageView.class);
  }

  @Override
  public void unbind() {
    AuthoritativeReleaseAdapter.NormalViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.releaseNormalImg = null;
    target.releaseNormalTitle = null;
    target.releaseNormalContent = null;
    target.releaseNormalTime = null;
    target.releaseNormalCollect = null;
    target.releaseNormalShare = null;
  }
}
