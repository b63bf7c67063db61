/*
 * Looks up the banner view in an item view and stores it in a banner holder's field, then lets the
 * holder drop that reference again; a second unbind throws IllegalStateException.
 */
package cn.gov.mivatra.daily.adapter;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.gov.mivatra.R;
import cn.gov.mivatra.widget.SimpleImageBanner;

public class NewsFragmentAdapter$BannerItemHolder_ViewBinding implements Unbinder {
  private NewsFragmentAdapter.BannerItemHolder target;

  public NewsFragmentAdapter$BannerItemHolder_ViewBinding(NewsFragmentAdapter.BannerItemHolder target,
      View source) {
    this.target = target;

    // Throws IllegalStateException when no view with this id exists or the view is not a
    // SimpleImageBanner.
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", SimpleImageBanner.class);
  }

  @Override
  public void unbind() {
    NewsFragmentAdapter.BannerItemHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.banner = null;
  }
}
