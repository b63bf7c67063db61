/*
 * Binds the row views of one comment list item to a DefenseCommentAdapter.CommentItemViewHolder:
 * the constructor looks up each view by its id under the given source view, checks its type and
 * stores it in the matching holder field, and unbind later clears those same fields. One binding
 * serves one holder, and unbind may run only once.
 */
package cn.gov.mivatra.online.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.gov.mivatra.R;
import cn.gov.mivatra.widget.ListViewForScrollView;

import com.facebook.drawee.view.SimpleDraweeView;

public class DefenseCommentAdapter$CommentItemViewHolder_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind; a null value here means the bindings were already
   * cleared.
   */
  private DefenseCommentAdapter.CommentItemViewHolder target;

  public DefenseCommentAdapter$CommentItemViewHolder_ViewBinding(
      DefenseCommentAdapter.CommentItemViewHolder target, View source) {
    this.target = target;

    // Each lookup fails fast with an exception whose text names the field when the id is missing
    // from the layout or the view has another type, so every holder field is non-null once
    // construction ends.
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
    DefenseCommentAdapter.CommentItemViewHolder target = this.target;
    // A second unbind call lands here because the first one set target to null.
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
