/*
 * Wires the header row's views into the fields of AuthoritativeReleaseNewAdapter.HeadViewHolder by
 * looking each one up by resource ID in the inflated row, and clears them again in unbind. The
 * constructor does all the lookups, and unbind may succeed only once per instance.
 */
package cn.gov.mivatra.daily.business.training.news;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.gov.mivatra.R;

import com.youth.banner.Banner;

public class AuthoritativeReleaseNewAdapter$HeadViewHolder_ViewBinding implements Unbinder {
  private AuthoritativeReleaseNewAdapter.HeadViewHolder target;

  /**
   * Each lookup throws if the ID is missing from source or the view is not of the named class, so
   * the header layout must contain all nine views with matching types; the quoted field name goes
   * into that error message.
   */
  public AuthoritativeReleaseNewAdapter$HeadViewHolder_ViewBinding(
      AuthoritativeReleaseNewAdapter.HeadViewHolder target, View source) {
    this.target = target;

    target.releaseBanner = Utils.findRequiredViewAsType(source, R.id.releaseBanner, "field 'releaseBanner'", Banner.class);
    target.releaseImg = Utils.findRequiredViewAsType(source, R.id.releaseImg, "field 'releaseImg'", ImageView.class);
    target.tv_authoritative = Utils.findRequiredViewAsType(source, R.id.tv_authoritative, "field 'tv_authoritative'", TextView.class);
    target.tv_topic = Utils.findRequiredViewAsType(source, R.id.tv_topic, "field 'tv_topic'", TextView.class);
    target.rv_indicator = Utils.findRequiredViewAsType(source, R.id.rv_indicator, "field 'rv_indicator'", RecyclerView.class);
    target.rl_header_image = Utils.findRequiredViewAsType(source, R.id.rl_header_image, "field 'rl_header_image'", RelativeLayout.class);
    target.tx_topic_title = Utils.findRequiredViewAsType(source, R.id.tx_topic_title, "field 'tx_topic_title'", TextView.class);
    target.bannerTitle = Utils.findRequiredViewAsType(source, R.id.bannerTitle, "field 'bannerTitle'", TextView.class);
    target.rl_banner = Utils.findRequiredViewAsType(source, R.id.rl_banner, "field 'rl_banner'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    AuthoritativeReleaseNewAdapter.HeadViewHolder target = this.target;
    // A null target marks an earlier unbind, so a second call fails here; clearing the fields
    // afterwards drops the holder's references to the row's views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.releaseBanner = null;
    target.releaseImg = null;
    target.tv_authoritative = null;
    target.tv_topic = null;
    target.rv_indicator = null;
    target.rl_header_image = null;
    target.tx_topic_title = null;
    target.bannerTitle = null;
    target.rl_banner = null;
  }
}
