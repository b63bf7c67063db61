/*
 * Binds the five views of an ActivityPartinAdapter row holder: shown picture, its text, user
 * avatar, user name and like count. unbind releases them again.
 */
package cn.gov.mivatra.online.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.gov.mivatra.R;
import cn.gov.mivatra.widget.CircleImageView;

public class ActivityPartinAdapter$PartinViewHolder_ViewBinding implements Unbinder {
    private ActivityPartinAdapter.PartinViewHolder target;

    public ActivityPartinAdapter$PartinViewHolder_ViewBinding(ActivityPartinAdapter.PartinViewHolder target, View source) {
        this.target = target;

        // The field names differ from the view ids (showPicImg is filled from iv_showPicImg), so
        // renaming one means changing both the field and this binding.
        target.showPicImg = Utils.findRequiredViewAsType(source, R.id.iv_showPicImg, "field 'showPicImg'", ImageView.class);
        target.showPicTitle = Utils.findRequiredViewAsType(source, R.id.tv_showPicTitle, "field 'showPicTitle'", TextView.class);
        // The avatar must be a CircleImageView in the layout, or this lookup throws.
        target.userImg = Utils.findRequiredViewAsType(source, R.id.cv_userImg, "field 'userImg'", CircleImageView.class);
        target.userName = Utils.findRequiredViewAsType(source, R.id.tv_userName, "field 'userName'", TextView.class);
        target.userPraise = Utils.findRequiredViewAsType(source, R.id.tv_userPraise, "field 'userPraise'", TextView.class);
    }

    @Override
    public void unbind() {
        ActivityPartinAdapter.PartinViewHolder target = this.target;
        // The target is nulled first, so calling unbind twice throws on the second call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.showPicImg = null;
        target.showPicTitle = null;
        target.userImg = null;
        target.userName = null;
        target.userPraise = null;
    }
}
