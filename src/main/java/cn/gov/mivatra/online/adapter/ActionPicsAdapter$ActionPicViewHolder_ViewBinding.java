/*
 * Fills the two views of an ActionPicsAdapter row holder from its item view, and unbind clears
 * them again so the holder no longer references those views.
 */
package cn.gov.mivatra.online.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.gov.mivatra.R;

public class ActionPicsAdapter$ActionPicViewHolder_ViewBinding implements Unbinder {
    private ActionPicsAdapter.ActionPicViewHolder target;

    public ActionPicsAdapter$ActionPicViewHolder_ViewBinding(ActionPicsAdapter.ActionPicViewHolder target, View source) {
        this.target = target;

        // Each lookup fails at once if the id is missing from the layout or the view has another
        // type; the quoted text names the field in that error.
        target.iv_action_item_pic = Utils.findRequiredViewAsType(source, R.id.iv_action_item_pic, "field 'iv_action_item_pic'", ImageView.class);
        target.tv_action_item_title = Utils.findRequiredViewAsType(source, R.id.tv_action_item_title, "field 'tv_action_item_title'", TextView.class);
    }

    @Override
    public void unbind() {
        ActionPicsAdapter.ActionPicViewHolder target = this.target;
        // The target is cleared before its fields, so a second unbind call sees null and throws
        // rather than running twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.iv_action_item_pic = null;
        target.tv_action_item_title = null;
    }
}
