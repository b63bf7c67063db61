/*
 * Finds the five views of a group row, with a plain ImageView icon and an unread-count badge, in
 * the row's root view and stores them in the matching GroupMyAdapter.GroupItemHolder fields;
 * unbind sets them back to null. The holder runs it through ButterKnife.bind in its constructor.
 */
package cn.gov.mivatra.online.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.gov.mivatra.R;

public class GroupMyAdapter$GroupItemHolder_ViewBinding implements Unbinder {
  private GroupMyAdapter.GroupItemHolder target;

  @UiThread
  public GroupMyAdapter$GroupItemHolder_ViewBinding(GroupMyAdapter.GroupItemHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the inflated layout or the view is not of the
    // given class, so the row layout must contain tv_unread_count as well.
    target.sv_recommend_group_icon = Utils.findRequiredViewAsType(source, R.id.sv_recommend_group_icon, "field 'sv_recommend_group_icon'", ImageView.class);
    target.tv_recommend_group_name = Utils.findRequiredViewAsType(source, R.id.tv_recommend_group_name, "field 'tv_recommend_group_name'", TextView.class);
    target.tv_introduction = Utils.findRequiredViewAsType(source, R.id.tv_introduction, "field 'tv_introduction'", TextView.class);
    target.tv_recommend_group_count = Utils.findRequiredViewAsType(source, R.id.tv_recommend_group_count, "field 'tv_recommend_group_count'", TextView.class);
    target.tv_unread_count = Utils.findRequiredViewAsType(source, R.id.tv_unread_count, "field 'tv_unread_count'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GroupMyAdapter.GroupItemHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target first makes any second unbind call throw at the check above.
    this.target = null;

    target.sv_recommend_group_icon = null;
    target.tv_recommend_group_name = null;
    target.tv_introduction = null;
    target.tv_recommend_group_count = null;
    target.tv_unread_count = null;
  }
}
