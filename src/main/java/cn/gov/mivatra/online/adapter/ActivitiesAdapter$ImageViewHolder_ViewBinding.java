/*
 * Fills the cover image, title and count views of an ActivitiesAdapter row holder from its item
 * view, and unbind sets them back to null.
 */
package cn.gov.mivatra.online.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.gov.mivatra.R;

public class ActivitiesAdapter$ImageViewHolder_ViewBinding implements Unbinder {
    private ActivitiesAdapter.ImageViewHolder target;

    public ActivitiesAdapter$ImageViewHolder_ViewBinding(ActivitiesAdapter.ImageViewHolder target, View source) {
        this.target = target;

        // Each lookup throws if the id is absent or the view has another type, and the quoted
        // field name appears in that error.
        target.iv_bg = Utils.findRequiredViewAsType(source, R.id.iv_bg, "field 'iv_bg'", ImageView.class);
        target.tv_activity_title = Utils.findRequiredViewAsType(source, R.id.tv_activity_title, "field 'tv_activity_title'", TextView.class);
        target.tv_activity_count = Utils.findRequiredViewAsType(source, R.id.tv_activity_count, "field 'tv_activity_count'", TextView.class);
    }

    @Override
    public void unbind() {
        ActivitiesAdapter.ImageViewHolder target = this.target;
        // Clearing the target first makes a repeated unbind throw instead of nulling the fields
        // twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.iv_bg = null;
        target.tv_activity_title = null;
        target.tv_activity_count = null;
    }
}
