/*
 * Binds the eleven view fields of a comment row holder to the views of one row, and releases them
 * again. The constructor looks up each view by id inside the source view and assigns it, cast to
 * the field's type, straight onto the holder. unbind drops the holder reference first and then
 * sets every field back to null. Each binding can be released only once: a second unbind call
 * throws.
 */
package cn.gov.mivatra.daily.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.gov.mivatra.R;

import com.facebook.drawee.view.SimpleDraweeView;

public class CommentListAdapter$CommonCommentHolder_ViewBinding implements Unbinder {
    /**
     * Holder being bound. It is set to null by unbind, and that null is how a repeated unbind is
     * detected.
     */
    private CommentListAdapter.CommonCommentHolder target;

    public CommentListAdapter$CommonCommentHolder_ViewBinding(CommentListAdapter.CommonCommentHolder target, View source) {
        this.target = target;

        // The quoted text names the field in ButterKnife's error when the id is not found in the
        // row or the view has another type. A layout without one of these ids therefore fails at
        // construction, not later.
        target.textCommentGoodLayout = Utils.findRequiredViewAsType(source, R.id.textCommentGoodLayout, "field 'textCommentGoodLayout'", RelativeLayout.class);
        target.userAvatar = Utils.findRequiredViewAsType(source, R.id.userAvatar, "field 'userAvatar'", SimpleDraweeView.class);
        target.userName = Utils.findRequiredViewAsType(source, R.id.userName, "field 'userName'", TextView.class);
        target.commentTime = Utils.findRequiredViewAsType(source, R.id.commentTime, "field 'commentTime'", TextView.class);
        target.userStatus = Utils.findRequiredViewAsType(source, R.id.userStatus, "field 'userStatus'", ImageView.class);
        target.commentNum = Utils.findRequiredViewAsType(source, R.id.commentNum, "field 'commentNum'", TextView.class);
        target.commentContent = Utils.findRequiredViewAsType(source, R.id.commentContent, "field 'commentContent'", TextView.class);
        target.replyLayout = Utils.findRequiredViewAsType(source, R.id.replyLayout, "field 'replyLayout'", RelativeLayout.class);
        target.replyName = Utils.findRequiredViewAsType(source, R.id.replyName, "field 'replyName'", TextView.class);
        target.replyTime = Utils.findRequiredViewAsType(source, R.id.replyTime, "field 'replyTime'", TextView.class);
        target.replyContent = Utils.findRequiredViewAsType(source, R.id.replyContent, "field 'replyContent'", TextView.class);
    }

    @Override
    public void unbind() {
        // The field is read into a local and cleared before the views are released. After this,
        // any further unbind finds null and throws instead of touching the holder again.
        CommentListAdapter.CommonCommentHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.textCommentGoodLayout = null;
        target.userAvatar = null;
        target.userName = null;
        target.commentTime = null;
        target.userStatus = null;
        target.commentNum = null;
        target.commentContent = null;
        target.replyLayout = null;
        target.replyName = null;
        target.replyTime = null;
        target.replyContent = null;
    }
}
