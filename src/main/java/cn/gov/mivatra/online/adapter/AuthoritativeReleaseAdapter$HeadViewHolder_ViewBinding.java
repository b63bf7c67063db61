/*
 * Connects the five view fields of AuthoritativeReleaseAdapter.HeadViewHolder to the views of an
 * inflated header layout, and later clears them. The constructor looks up each view by id in
 * source and stores it on the holder; unbind releases those references and can run only once per
 * binding.
 */
package cn.gov.mivatra.online.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.gov.mivatra.R;
import cn.gov.mivatra.widget.NoScrollViewPager;

import com.flyco.tablayout.CommonTabLayout;
import com.youth.banner.Banner;

public class AuthoritativeReleaseAdapter$HeadViewHolder_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by the first unbind, so any later unbind finds null and
   * throws IllegalStateException.
   */
  private AuthoritativeReleaseAdapter.HeadViewHolder target;

  public AuthoritativeReleaseAdapter$HeadViewHolder_ViewBinding(
      AuthoritativeReleaseAdapter.HeadViewHolder target, View source) {
    this.target = target;

    // Each lookup throws if source has no view with this id or the view is not of the given class,
    // so the header layout must contain all five views.
    target.releaseBanner = Utils.findRequiredViewAsType(source, R.id.releaseBanner, "field 'releaseBanner'", Banner.class);
    target.releaseImg = Utils.findRequiredViewAsType(source, R.id.releaseImg, "field 'releaseImg'", ImageView.class);
    target.releaseTabLayout = Utils.findRequiredViewAsType(source, R.id.releaseTabLayout, "field 'releaseTabLayout'", CommonTabLayout.class);
    target.releaseViewPager = Utils.findRequiredViewAsType(source, R.id.releaseViewPager, "field 'releaseViewPager'", NoScrollViewPager.class);
    target.releaseHeadLayout = Utils.findRequiredViewAsType(source, R.id.releaseHeadLayout, "field 'releaseHeadLayout'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    AuthoritativeReleaseAdapter.HeadViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.releaseBanner = null;
    target.releaseImg = null;
    target.releaseTabLayout = null;
    target.releaseViewPager = null;
    target.releaseHeadLayout = null;
  }
}
