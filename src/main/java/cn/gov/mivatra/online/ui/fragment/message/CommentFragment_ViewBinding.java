/*
 * Binds CommentFragment's list view and its empty-state layout by id. On unbind it nulls target
 * first, so a repeated unbind throws, then clears both fragment fields.
 */
package cn.gov.mivatra.online.ui.fragment.message;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.gov.mivatra.R;
import cn.jcodecraeer.xrecyclerview.XRecyclerView;

public class CommentFragment_ViewBinding implements Unbinder {
  private CommentFragment target;

  public CommentFragment_ViewBinding(CommentFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has a different type.
    target.xvMymsgComment = Utils.findRequiredViewAsType(source, R.id.xv_mymsg_comment, "field 'xvMymsgComment'", XRecyclerView.class);
    target.ll_colorfulGone = Utils.findRequiredViewAsType(source, R.id.ll_colorfulGone, "field 'll_colorfulGone'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    CommentFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.xvMymsgComment = null;
    target.ll_colorfulGone = null;
  }
}
