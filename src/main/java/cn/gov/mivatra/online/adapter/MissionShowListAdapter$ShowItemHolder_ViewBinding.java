/*
 * Wires the six view fields of a mission-show row holder to views found by resource id under a
 * root view, and later clears them. The constructor fills every field at once, so the holder is
 * usable as soon as it returns. unbind can succeed only once: it empties the stored target first,
 * so a second call finds nothing and throws.
 */
package cn.gov.mivatra.online.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.gov.mivatra.R;

import com.facebook.drawee.view.SimpleDraweeView;

public class MissionShowListAdapter$ShowItemHolder_ViewBinding implements Unbinder {
  /**
   * Holder whose fields this object fills. unbind sets it to null, and that null is how a repeated
   * unbind is detected.
   */
  private MissionShowListAdapter.ShowItemHolder target;

  public MissionShowListAdapter$ShowItemHolder_ViewBinding(MissionShowListAdapter.ShowItemHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent under source or the view has another type,
    // and the quoted field name goes into that error message.
    target.rl_mission_show = Utils.findRequiredViewAsType(source, R.id.rl_mission_show, "field 'rl_mission_show'", RelativeLayout.class);
    target.iv_mission_show_cover = Utils.findRequiredViewAsType(source, R.id.iv_mission_show_cover, "field 'iv_mission_show_cover'", ImageView.class);
    target.tv_mission_show_content = Utils.findRequiredViewAsType(source, R.id.tv_mission_show_content, "field 'tv_mission_show_content'", TextView.class);
    target.sdv_mission_show_photo = Utils.findRequiredViewAsType(source, R.id.sdv_mission_show_photo, "field 'sdv_mission_show_photo'", SimpleDraweeView.class);
    target.tv_mission_show_user_name = Utils.findRequiredViewAsType(source, R.id.tv_mission_show_user_name, "field 'tv_mission_show_user_name'", TextView.class);
    target.tv_mission_show_create_time = Utils.findRequiredViewAsType(source, R.id.tv_mission_show_create_time, "field 'tv_mission_show_create_time'", TextView.class);
  }

  @Override
  public void unbind() {
    MissionShowListAdapter.ShowItemHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is dropped before the fields are cleared, so the binding counts as spent even
    // if a later step fails.
    this.target = null;

    target.rl_mission_show = null;
    target.iv_mission_show_cover = null;
    target.tv_mission_show_content = null;
    target.sdv_mission_show_photo = null;
    target.tv_mission_show_user_name = null;
    target.tv_mission_show_create_time = null;
  }
}
