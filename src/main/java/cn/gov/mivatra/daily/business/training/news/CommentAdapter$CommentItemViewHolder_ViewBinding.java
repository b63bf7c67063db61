/*
 * Binds the views of one top-level comment row into a CommentAdapter.CommentItemViewHolder, and
 * releases them again. The constructor looks up nine views by id in the row's root view and stores
 * each one in the matching holder field. unbind clears those fields and drops the holder, so each
 * binding can be unbound only once.
 */
package cn.gov.mivatra.daily.business.training.news;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.gov.mivatra.R;
import cn.gov.mivatra.widget.ListViewForScrollView;

import com.facebook.drawee.view.SimpleDraweeView;

public class CommentAdapter$CommentItemViewHolder_ViewBinding implements Unbinder {
    private CommentAdapter.CommentItemViewHolder target;

    /**
     * findRequiredViewAsType throws if a view is missing from the inflated layout or has a
     * different class. The layout must therefore contain all nine ids with these view types. The
     * quoted text names the field in that error message.
     */
    public CommentAdapter$CommentItemViewHolder_ViewBinding(CommentAdapter.CommentItemViewHolder target, View source) {
        this.target = target;

        target.defenseCommentIcon = Utils.findRequiredViewAsType(source, R.id.defenseCommentIcon, "field 'defenseCommentIcon'", SimpleDraweeView.class);
        target.defenseCommentName = Utils.findRequiredViewAsType(source, R.id.defenseCommentName, "field 'defenseCommentName'", TextView.class);
        target.defenseCommentTime = Utils.findRequiredViewAsType(source, R.id.defenseCommentTime, "field 'defenseCommentTime'", TextView.class);
        target.defenseCommentReplay = Utils.findRequiredViewAsType(source, R.id.defenseCommentReplay, "field 'defenseCommentReplay'", TextView.class);
        target.iv_defenseComment_support = Utils.findRequiredViewAsType(source, R.id.iv_defenseComment_support, "field 'iv_defenseComment_support'", ImageView.class);
        target.tv_defenseCommentPraise = Utils.findRequiredViewAsType(source, R.id.tv_defenseCommentPraise, "field 'tv_defenseCommentPraise'", TextView.class);
        target.defenseCommentContent = Utils.findRequiredViewAsType(source, R.id.defenseCommentContent, "field 'defenseCommentContent'", TextView.class);
        target.lv_comment_comment = Utils.findRequiredViewAsType(source, R.id.lv_comment_comment, "field 'lv_comment_comment'", ListViewForScrollView.class);
        target.defenseCommentMenu = Utils.findRequiredViewAsType(source, R.id.defenseCommentMenu, "field 'defenseCommentMenu'", TextView.class);
    }

    @Override
    public void unbind() {
        // The holder is copied into a local and the field is nulled first. A second call then
        // fails with the exception below instead of clearing the views again.
        CommentAdapter.CommentItemViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.defenseCommentIcon = null;
        target.defenseCommentName = null;
        target.defenseCommentTime = null;
        target.defenseCommentReplay = null;
        target.iv_defenseComment_support = null;
        target.tv_defenseCommentPraise = null;
        target.defenseCommentContent = null;
        target.lv_comment_comment = null;
        target.defenseCommentMenu = null;
    }
}
