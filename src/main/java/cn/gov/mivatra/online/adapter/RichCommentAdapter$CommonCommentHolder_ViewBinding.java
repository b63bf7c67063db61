/*
 * Wires the six views of a comment row from the inflated layout into the holder's fields, and
 * later clears them. ButterKnife.bind in the holder's constructor loads this class by its name and
 * calls this constructor. unbind may be called only once, after which the holder's view fields are
 * null.
 */
package cn.gov.mivatra.online.adapter;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.gov.mivatra.R;

import com.facebook.drawee.view.SimpleDraweeView;

public class RichCommentAdapter$CommonCommentHolder_ViewBinding implements Unbinder {
    private RichCommentAdapter.CommonCommentHolder target;

    public RichCommentAdapter$CommonCommentHolder_ViewBinding(RichCommentAdapter.CommonCommentHolder target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is absent from source or the view has another
        // type; the quoted text names the field in that error.
        target.commentUserPhoto = Utils.findRequiredViewAsType(source, R.id.commentUserPhoto, "field 'commentUserPhoto'", SimpleDraweeView.class);
        target.commentUserName = Utils.findRequiredViewAsType(source, R.id.commentUserName, "field 'commentUserName'", TextView.class);
        target.commentTimeTV = Utils.findRequiredViewAsType(source, R.id.commentTimeTV, "field 'commentTimeTV'", TextView.class);
        target.commentContentTV = Utils.findRequiredViewAsType(source, R.id.commentContentTV, "field 'commentContentTV'", TextView.class);
        target.commentReplay = Utils.findRequiredViewAsType(source, R.id.commentReplay, "field 'commentReplay'", TextView.class);
        target.commentReplyLV = Utils.findRequiredViewAsType(source, R.id.commentReplyLV, "field 'commentReplyLV'", ListView.class);
    }

    @Override
    public void unbind() {
        RichCommentAdapter.CommonCommentHolder target = this.target;
        // A second unbind finds target already null and fails here instead of clearing twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.commentUserPhoto = null;
        target.commentUserName = null;
        target.commentTimeTV = null;
        target.commentContentTV = null;
        target.commentReplay = null;
        target.commentReplyLV = null;
    }
}
