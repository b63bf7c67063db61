/*
 * Butter Knife binder for the indicator view holder: it finds the single ImageView by id in the
 * item view, assigns it to iv_img, and unbind clears it. unbind may run only once, because a
 * second call finds target null and throws.
 */
package cn.gov.mivatra.daily.business.training.news;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.gov.mivatra.R;

// Generated code from Butter Knife. Do not modify!
public class BannerIndicatorAdapter$BannerIndicatorViewHolder_ViewBinding implements Unbinder {
  private BannerIndicatorAdapter.BannerIndicatorViewHolder target;

  public BannerIndicatorAdapter$BannerIndicatorViewHolder_ViewBinding(
      BannerIndicatorAdapter.BannerIndicatorViewHolder target, View source) {
    this.target = target;

    target.iv_img = Utils.findRequiredViewAsType(source, R.id.iv_img, "field 'iv_img'", ImageView.class);
  }

  @Override
  public void unbind() {
    BannerIndicatorAdapter.BannerIndicatorViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_img = null;
  }
}
