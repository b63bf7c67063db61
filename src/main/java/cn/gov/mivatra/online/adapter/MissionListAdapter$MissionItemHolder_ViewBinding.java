/*
 * Binds a MissionListAdapter.MissionItemHolder's title text view from its row and clears it again
 * on unbind.
 */
package cn.gov.mivatra.online.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.gov.mivatra.R;

public class MissionListAdapter$MissionItemHolder_ViewBinding implements Unbinder {
  private MissionListAdapter.MissionItemHolder target;

  public MissionListAdapter$MissionItemHolder_ViewBinding(MissionListAdapter.MissionItemHolder target, View source) {
    this.target = target;

    // The message names the field tvMissionTitle while the id is tv_mission_title; the lookup
    // throws if that id is missing or is not a TextView.
    target.tvMissionTitle = Utils.findRequiredViewAsType(source, R.id.tv_mission_title, "field 'tvMissionTitle'", TextView.class);
  }

  @Override
  public void unbind() {
    MissionListAdapter.MissionItemHolder target = this.target;
    // A second unbind throws, because the target is already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvMissionTitle = null;
  }
}
