/*
 * Fills the four view fields of a recent-state row holder, two ImageViews and two TextViews, from
 * the item view by id, and nulls them all on unbind.
 */
package cn.gov.mivatra.online.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.gov.mivatra.R;

public class StateRecentAdapter$RecentStateViewHolder_ViewBinding implements Unbinder {
  private StateRecentAdapter.RecentStateViewHolder target;

  public StateRecentAdapter$RecentStateViewHolder_ViewBinding(
      StateRecentAdapter.RecentStateViewHolder target, View source) {
    this.target = target;

    // Each lookup fails if the id is missing from the layout or the view is not of the given
    // class, so a layout change shows up as soon as a holder is created.
    target.iv_state_bg = Utils.findRequiredViewAsType(source, R.id.iv_state_bg, "field 'iv_state_bg'", ImageView.class);
    target.iv_isVideo = Utils.findRequiredViewAsType(source, R.id.iv_isVideo, "field 'iv_isVideo'", ImageView.class);
    target.tv_recent_state_time = Utils.findRequiredViewAsType(source, R.id.tv_recent_state_time, "field 'tv_recent_state_time'", TextView.class);
    target.tv_state_des = Utils.findRequiredViewAsType(source, R.id.tv_state_des, "field 'tv_state_des'", TextView.class);
  }

  @Override
  public void unbind() {
    StateRecentAdapter.RecentStateViewHolder target = this.target;
    // A second unbind finds target already null here and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_state_bg = null;
    target.iv_isVideo = null;
    target.tv_recent_state_time = null;
    target.tv_state_des = null;
  }
}
