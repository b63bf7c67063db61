/*
 * Fills a UserItemViewHolder's avatar, name and signature fields from the item view by id, and
 * clears them on unbind so that the holder drops its view references.
 */
package cn.gov.mivatra.online.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.gov.mivatra.R;
import cn.gov.mivatra.widget.CircleImageView;

public class DefenseSearchAdapter$UserItemViewHolder_ViewBinding implements Unbinder {
    private DefenseSearchAdapter.UserItemViewHolder target;

    public DefenseSearchAdapter$UserItemViewHolder_ViewBinding(DefenseSearchAdapter.UserItemViewHolder target,
                                                               View source) {
        this.target = target;

        // The avatar must be a CircleImageView; a view of another type under this id makes the
        // typed lookup fail here rather than later at a cast.
        target.searchUserImg = Utils.findRequiredViewAsType(source, R.id.searchUserImg, "field 'searchUserImg'", CircleImageView.class);
        target.searchUserName = Utils.findRequiredViewAsType(source, R.id.searchUserName, "field 'searchUserName'", TextView.class);
        target.searchUserSign = Utils.findRequiredViewAsType(source, R.id.searchUserSign, "field 'searchUserSign'", TextView.class);
    }

    @Override
    public void unbind() {
        DefenseSearchAdapter.UserItemViewHolder target = this.target;
        // A second call finds no target and throws, so each binding is released once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.searchUserImg = null;
        target.searchUserName = null;
        target.searchUserSign = null;
    }
}
