/*
 * Links the eight views of a video-item holder, including the player widget and the layout that
 * wraps it, to the holder's fields, and clears them in unbind. The player and its wrapper must be
 * found with their exact classes, because the adapter later sets size rules and a thumbnail
 * through them. unbind can run only once per binding.
 */
package cn.gov.mivatra.daily.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.gov.mivatra.R;
import cn.gov.mivatra.widget.jcplayer.JCVideoPlayerStandard;

public class NewsFragmentAdapter$VideoItemHolder_ViewBinding implements Unbinder {
  private NewsFragmentAdapter.VideoItemHolder target;

  public NewsFragmentAdapter$VideoItemHolder_ViewBinding(NewsFragmentAdapter.VideoItemHolder target,
      View source) {
    this.target = target;

    target.video_item_title = Utils.findRequiredViewAsType(source, R.id.video_item_title, "field 'video_item_title'", TextView.class);
    // A wrapper that is not a RelativeLayout makes this lookup throw IllegalStateException.
    target.video_item_img_layout = Utils.findRequiredViewAsType(source, R.id.video_item_img_layout, "field 'video_item_img_layout'", RelativeLayout.class);
    // The player is bound as the custom player class so the adapter can reach its thumbnail view
    // and setUp.
    target.video_item_img = Utils.findRequiredViewAsType(source, R.id.video_item_img, "field 'video_item_img'", JCVideoPlayerStandard.class);
    target.video_item_share = Utils.findRequiredViewAsType(source, R.id.video_item_share, "field 'video_item_share'", ImageView.class);
    target.video_item_collect = Utils.findRequiredViewAsType(source, R.id.video_item_collect, "field 'video_item_collect'", ImageView.class);
    target.video_item_comment = Utils.findRequiredViewAsType(source, R.id.video_item_comment, "field 'video_item_comment'", TextView.class);
    target.video_item_time = Utils.findRequiredViewAsType(source, R.id.video_item_time, "field 'video_item_time'", TextView.class);
    target.video_item_great = Utils.findRequiredViewAsType(source, R.id.video_item_great, "field 'video_item_great'", TextView.class);
  }

  @Override
  public void unbind() {
    NewsFragmentAdapter.VideoItemHolder target = this.target;
    // A cleared target means unbind already ran; repeating it throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.video_item_title = null;
    target.video_item_img_layout = null;
    target.video_item_img = null;
    target.video_item_share = null;
    target.video_item_collect = null;
    target.video_item_comment = null;
    target.video_item_time = null;
    target.video_item_great = null;
  }
}
