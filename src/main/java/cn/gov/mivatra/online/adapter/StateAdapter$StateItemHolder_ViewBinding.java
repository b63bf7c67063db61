/*
 * Looks up the eleven views of a StateAdapter.StateItemHolder by id under a given root view and
 * assigns them to the holder's fields. unbind() nulls them again. The constructor must run first,
 * and unbind succeeds only once; the second call throws.
 */
package cn.gov.mivatra.online.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.gov.mivatra.R;
import cn.gov.mivatra.widget.CircleImageView;

import com.facebook.drawee.view.SimpleDraweeView;

public class StateAdapter$StateItemHolder_ViewBinding implements Unbinder {
  /**
   * Holder being filled. A null value here means the bindings were already cleared.
   */
  private StateAdapter.StateItemHolder target;

  @UiThread
  public StateAdapter$StateItemHolder_ViewBinding(StateAdapter.StateItemHolder target,
      View source) {
    this.target = target;

    // Each id must resolve to a view of the named class under source. The quoted field name is
    // used in the error when it does not.
    target.tv_item_time = Utils.findRequiredViewAsType(source, R.id.tv_item_time, "field 'tv_item_time'", TextView.class);
    target.userImgIV = Utils.findRequiredViewAsType(source, R.id.userImgIV, "field 'userImgIV'", CircleImageView.class);
    target.userNameTV = Utils.findRequiredViewAsType(source, R.id.userNameTV, "field 'userNameTV'", TextView.class);
    target.tv_content_text = Utils.findRequiredViewAsType(source, R.id.tv_content_text, "field 'tv_content_text'", TextView.class);
    // The image grid is bound as a RecyclerView. StateAdapter later gives it its own layout
    // manager and adapter on every bind.
    target.rv_content_images = Utils.findRequiredViewAsType(source, R.id.rv_content_images, "field 'rv_content_images'", RecyclerView.class);
    target.rl_video = Utils.findRequiredViewAsType(source, R.id.rl_video, "field 'rl_video'", RelativeLayout.class);
    // The video cover is a Fresco SimpleDraweeView, which is why StateAdapter sets a controller on
    // it rather than loading through Glide.
    target.sv_video = Utils.findRequiredViewAsType(source, R.id.sv_video, "field 'sv_video'", SimpleDraweeView.class);
    target.tv_comment_sum = Utils.findRequiredViewAsType(source, R.id.tv_comment_sum, "field 'tv_comment_sum'", TextView.class);
    target.tv_like_sum = Utils.findRequiredViewAsType(source, R.id.tv_like_sum, "field 'tv_like_sum'", TextView.class);
    target.img_heart = Utils.findRequiredViewAsType(source, R.id.img_heart, "field 'img_heart'", ImageView.class);
    target.img_message = Utils.findRequiredViewAsType(source, R.id.img_message, "field 'img_message'", ImageView.class);
  }

  @Override
  public void unbind() {
    StateAdapter.StateItemHolder target = this.target;
    // this.target is copied to a local and cleared before the fields are nulled, so a repeated
    // call fails here instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_item_time = null;
    target.userImgIV = null;
    target.userNameTV = null;
    target.tv_content_text = null;
    target.rv_content_images = null;
    target.rl_video = null;
    target.sv_video = null;
    target.tv_comment_sum = null;
    target.tv_like_sum = null;
    target.img_heart = null;
    target.img_message = null;
  }
}
