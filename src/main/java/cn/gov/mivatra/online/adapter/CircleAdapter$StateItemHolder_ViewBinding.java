/*
 * Wires the twelve views of a feed-post item holder to their ids in the inflated row and later
 * clears them. Each lookup is a required, type-checked find, so a layout that lacks an id or holds
 * a different widget class fails when the binding is built, instead of leaving a null field.
 * Unbinding works once: it drops the stored holder before nulling the fields, and a repeat call
 * throws.
 */
package cn.gov.mivatra.online.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.gov.mivatra.R;

import com.facebook.drawee.view.SimpleDraweeView;

public class CircleAdapter$StateItemHolder_ViewBinding implements Unbinder {
  private CircleAdapter.StateItemHolder target;

  public CircleAdapter$StateItemHolder_ViewBinding(CircleAdapter.StateItemHolder target,
      View source) {
    this.target = target;

    // The avatar and the video cover are Fresco drawee views, while the single content image and
    // the like icon are plain ImageViews, matching how the adapter loads them.
    target.sv_user_icon = Utils.findRequiredViewAsType(source, R.id.sv_user_icon, "field 'sv_user_icon'", SimpleDraweeView.class);
    target.tv_user_name = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tv_user_name'", TextView.class);
    target.tv_content_text = Utils.findRequiredViewAsType(source, R.id.tv_content_text, "field 'tv_content_text'", TextView.class);
    // This nested RecyclerView holds the multi-image grid, which the adapter fills with its own
    // gallery adapter.
    target.rv_content_images = Utils.findRequiredViewAsType(source, R.id.rv_content_images, "field 'rv_content_images'", RecyclerView.class);
    target.iv_content_image = Utils.findRequiredViewAsType(source, R.id.iv_content_image, "field 'iv_content_image'", ImageView.class);
    target.rl_video = Utils.findRequiredViewAsType(source, R.id.rl_video, "field 'rl_video'", RelativeLayout.class);
    target.sv_video = Utils.findRequiredViewAsType(source, R.id.sv_video, "field 'sv_video'", SimpleDraweeView.class);
    target.iv_zan = Utils.findRequiredViewAsType(source, R.id.iv_zan, "field 'iv_zan'", ImageView.class);
    target.tv_zan = Utils.findRequiredViewAsType(source, R.id.tv_zan, "field 'tv_zan'", TextView.class);
    target.tv_ping = Utils.findRequiredViewAsType(source, R.id.tv_ping, "field 'tv_ping'", TextView.class);
    target.tv_share = Utils.findRequiredViewAsType(source, R.id.tv_share, "field 'tv_share'", TextView.class);
    target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
  }

  @Override
  public void unbind() {
    CircleAdapter.StateItemHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first is what makes the check above reject any later call.
    this.target = null;

    target.sv_user_icon = null;
    target.tv_user_name = null;
    target.tv_content_text = null;
    target.rv_content_images = null;
    target.iv_content_image = null;
    target.rl_video = null;
    target.sv_video = null;
    target.iv_zan = null;
    target.tv_zan = null;
    target.tv_ping = null;
    target.tv_share = null;
    target.tv_time = null;
  }
}
