/*
 * Binds the three views of a normal list row (image, title, time) into
 * AuthoritativeReleaseNewAdapter.NormalViewHolder by resource ID and nulls them on unbind, which
 * throws if called a second time.
 */
package cn.gov.mivatra.daily.business.training.news;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.gov.mivatra.R;

public class AuthoritativeReleaseNewAdapter$NormalViewHolder_ViewBinding implements Unbinder {
  private AuthoritativeReleaseNewAdapter.NormalViewHolder target;

  /**
   * Every lookup throws if its ID is absent or its view has another type, so the normal row layout
   * must supply all three.
   */
  public AuthoritativeReleaseNewAdapter$NormalViewHolder_ViewBinding(
      AuthoritativeReleaseNewAdapter.NormalViewHolder target, View source) {
    this.target = target;

    target.releaseNormalImg = Utils.findRequiredViewAsType(source, R.id.releaseNormalImg, "field 'releaseNormalImg'", ImageView.class);
    target.releaseNormalTitle = Utils.findRequiredViewAsType(source, R.id.releaseNormalTitle, "field 'releaseNormalTitle'", TextView.class);
    target.releaseNormalTime = Utils.findRequiredViewAsType(source, R.id.releaseNormalTime, "field 'releaseNormalTime'", TextView.class);
  }

  @Override
  public void unbind() {
    AuthoritativeReleaseNewAdapter.NormalViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.releaseNormalImg = null;
    target.releaseNormalTitle = null;
    target.releaseNormalTime = null;
  }
}
