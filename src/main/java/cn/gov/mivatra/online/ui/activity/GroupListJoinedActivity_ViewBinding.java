/*
 * Binds the joined-groups screen's toolbar and list from a root view into the activity's fields.
 * unbind nulls them and throws if it runs a second time, and a missing id in the layout makes the
 * constructor fail.
 */
package cn.gov.mivatra.online.ui.activity;

import android.view.View;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.gov.mivatra.R;
import cn.jcodecraeer.xrecyclerview.XRecyclerView;

public class GroupListJoinedActivity_ViewBinding implements Unbinder {
    private GroupListJoinedActivity target;

    public GroupListJoinedActivity_ViewBinding(GroupListJoinedActivity target) {
        // Defaults the lookup root to the window's decor view.
        this(target, target.getWindow().getDecorView());
    }

    public GroupListJoinedActivity_ViewBinding(GroupListJoinedActivity target, View source) {
        this.target = target;

        target.groupsToolbar = Utils.findRequiredViewAsType(source, R.id.groupsToolbar, "field 'groupsToolbar'", Toolbar.class);
        target.xvGroups = Utils.findRequiredViewAsType(source, R.id.xv_groups, "field 'xvGroups'", XRecyclerView.class);
    }

    @Override
    public void unbind() {
        GroupListJoinedActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.groupsToolbar = null;
        target.xvGroups = null;
    }
}
