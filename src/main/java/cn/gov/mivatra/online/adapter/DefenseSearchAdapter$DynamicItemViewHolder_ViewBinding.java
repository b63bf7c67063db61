/*
 * Wires a DynamicItemViewHolder to its four child views, and later detaches them. The constructor
 * looks up each view in the inflated item by id through ButterKnife's Utils, which fails at once
 * if a view is missing or has another type. unbind clears the same fields so the holder no longer
 * references the views.
 */
package cn.gov.mivatra.online.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.gov.mivatra.R;
import cn.gov.mivatra.widget.CircleImageView;

public class DefenseSearchAdapter$DynamicItemViewHolder_ViewBinding implements Unbinder {
    private DefenseSearchAdapter.DynamicItemViewHolder target;

    public DefenseSearchAdapter$DynamicItemViewHolder_ViewBinding(DefenseSearchAdapter.DynamicItemViewHolder target,
                                                                  View source) {
        // The holder is kept so that unbind can later clear the same fields it filled here.
        this.target = target;

        target.searchDynamicIcon = Utils.findRequiredViewAsType(source, R.id.searchDynamicIcon, "field 'searchDynamicIcon'", ImageView.class);
        target.searchDynamicTitle = Utils.findRequiredViewAsType(source, R.id.searchDynamicTitle, "field 'searchDynamicTitle'", TextView.class);
        target.searchDynamicUserIcon = Utils.findRequiredViewAsType(source, R.id.searchDynamicUserIcon, "field 'searchDynamicUserIcon'", CircleImageView.class);
        target.searchDynamicUserName = Utils.findRequiredViewAsType(source, R.id.searchDynamicUserName, "field 'searchDynamicUserName'", TextView.class);
    }

    @Override
    public void unbind() {
        DefenseSearchAdapter.DynamicItemViewHolder target = this.target;
        // target is set to null before the fields are cleared, so unbind works only once; a second
        // call finds null here and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.searchDynamicIcon = null;
        target.searchDynamicTitle = null;
        target.searchDynamicUserIcon = null;
        target.searchDynamicUserName = null;
    }
}
