/*
 * Finds the four views of a joined-group row, including a CircleImageView icon, in the row's root
 * view and stores them in the matching GroupItemHolder fields; unbind sets them back to null.
 * GroupItemHolder runs it through ButterKnife.bind in its constructor.
 */
package cn.gov.mivatra.online.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.gov.mivatra.R;
import cn.gov.mivatra.widget.CircleImageView;

public class GroupJoinedListAdapter$GroupItemHolder_ViewBinding implements Unbinder {
  private GroupJoinedListAdapter.GroupItemHolder target;

  @UiThread
  public GroupJoinedListAdapter$GroupItemHolder_ViewBinding(
      GroupJoinedListAdapter.GroupItemHolder target, View source) {
    this.target = target;

    // Each lookup throws if its id is missing from the layout or the view is not of the given
    // class, so the layout must hold all four ids.
    target.sv_recommend_group_icon = Utils.findRequiredViewAsType(source, R.id.sv_recommend_group_icon, "field 'sv_recommend_group_icon'", CircleImageView.class);
    target.tv_recommend_group_name = Utils.findRequiredViewAsType(source, R.id.tv_recommend_group_name, "field 'tv_recommend_group_name'", TextView.class);
    target.tv_introduction = Utils.findRequiredViewAsType(source, R.id.tv_introduction, "field 'tv_introduction'", TextView.class);
    target.tv_recommend_group_count = Utils.findRequiredViewAsType(source, R.id.tv_recommend_group_count, "field 'tv_recommend_group_count'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GroupJoinedListAdapter.GroupItemHolder target = this.target;
    // Because the target is cleared first, a second unbind call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.sv_recommend_group_icon = null;
    target.tv_recommend_group_name = null;
    target.tv_introduction = null;
    target.tv_recommend_group_count = null;
  }
}
