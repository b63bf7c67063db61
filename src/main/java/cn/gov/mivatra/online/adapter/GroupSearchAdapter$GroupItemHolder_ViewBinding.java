/*
 * Binds a GroupSearchAdapter.GroupItemHolder to the four views of a search result row and clears
 * them again. The constructor fills each field from the source view by id and type. unbind empties
 * those fields and drops the target, so a binding can be cleared only once.
 */
package cn.gov.mivatra.online.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.gov.mivatra.R;

public class GroupSearchAdapter$GroupItemHolder_ViewBinding implements Unbinder {
  private GroupSearchAdapter.GroupItemHolder target;

  public GroupSearchAdapter$GroupItemHolder_ViewBinding(GroupSearchAdapter.GroupItemHolder target, View source) {
    this.target = target;

    // Each lookup throws when the id is absent from source or the view found is of another class,
    // so a mismatched layout fails as soon as the holder is created.
    target.ll_group_item = Utils.findRequiredViewAsType(source, R.id.ll_group_item, "field 'll_group_item'", RelativeLayout.class);
    target.cv_group_icon = Utils.findRequiredViewAsType(source, R.id.cv_group_icon, "field 'cv_group_icon'", ImageView.class);
    target.tv_group_name = Utils.findRequiredViewAsType(source, R.id.tv_group_name, "field 'tv_group_name'", TextView.class);
    target.tv_group_introduction = Utils.findRequiredViewAsType(source, R.id.tv_group_introduction, "field 'tv_group_introduction'", TextView.class);
  }

  @Override
  public void unbind() {
    GroupSearchAdapter.GroupItemHolder target = this.target;
    // Once the target has been cleared, any further unbind call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ll_group_item = null;
    target.cv_group_icon = null;
    target.tv_group_name = null;
    target.tv_group_introduction = null;
  }
}
