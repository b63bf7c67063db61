/*
 * Finds the ten child views of a video-style collection row and assigns them to the holder,
 * including the video player widget and its container. The adapter uses this one layout for video,
 * H5, live, VR and TC items. It resizes the container and player, hides the share, collect and
 * comment views, and fills the title and collect time. unbind drops every reference and the
 * target.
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

public class CollectAdapter$VideoItemHolder_ViewBinding implements Unbinder {
  private CollectAdapter.VideoItemHolder target;

  public CollectAdapter$VideoItemHolder_ViewBinding(CollectAdapter.VideoItemHolder target,
      View source) {
    this.target = target;

    // The casts are checked against the class argument, so a layout that declares these ids with
    // other view types throws here rather than at use.
    target.video_item_title = Utils.findRequiredViewAsType(source, R.id.video_item_title, "field 'video_item_title'", TextView.class);
    // video_item_img_layout and video_item_img both get new width and height params on every bind
    // in the adapter.
    target.video_item_img_layout = Utils.findRequiredViewAsType(source, R.id.video_item_img_layout, "field 'video_item_img_layout'", RelativeLayout.class);
    // video_item_img is the JCVideoPlayerStandard player. The adapter uses its thumbImageView and
    // startButton members.
    target.video_item_img = Utils.findRequiredViewAsType(source, R.id.video_item_img, "field 'video_item_img'", JCVideoPlayerStandard.class);
    // video_item_bottom, video_item_great and video_item_time are bound but not written by the
    // adapter's video branch.
    target.video_item_bottom = Utils.findRequiredViewAsType(source, R.id.video_item_bottom, "field 'video_item_bottom'", RelativeLayout.class);
    target.video_item_share = Utils.findRequiredViewAsType(source, R.id.video_item_share, "field 'video_item_share'", ImageView.class);
    target.video_item_collect = Utils.findRequiredViewAsType(source, R.id.video_item_collect, "field 'video_item_collect'", ImageView.class);
    target.video_item_comment = Utils.findRequiredViewAsType(source, R.id.video_item_comment, "field 'video_item_comment'", TextView.class);
    target.video_item_great = Utils.findRequiredViewAsType(source, R.id.video_item_great, "field 'video_item_great'", TextView.class);
    target.video_item_time = Utils.findRequiredViewAsType(source, R.id.video_item_time, "field 'video_item_time'", TextView.class);
    // video_item_collect_time is made visible and set to the formatted creation time on each bind.
    target.video_item_collect_time = Utils.findRequiredViewAsType(source, R.id.video_item_collect_time, "field 'video_item_collect_time'", TextView.class);
  }

  @Override
  public void unbind() {
    CollectAdapter.VideoItemHolder target = this.target;
    // A cleared binding throws on unbind, so each binding object can release its holder only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.video_item_title = null;
    target.video_item_img_layout = null;
    target.video_item_img = null;
    target.video_item_bottom = null;
    target.video_item_share = null;
    target.video_item_collect = null;
    target.video_item_comment = null;
    target.video_item_great = null;
    target.video_item_time = null;
    target.video_item_collect_time = null;
  }
}
