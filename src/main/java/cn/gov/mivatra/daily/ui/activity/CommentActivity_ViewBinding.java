/*
 * Wires CommentActivity's views from a root view. It fills the activity's recycler and empty-text
 * fields, then routes clicks on the back view and the edit-layout view to the activity's single
 * onClick. The two click views are kept only so unbind can detach their listeners and drop every
 * reference, after which the binding cannot be used again.
 */
package cn.gov.mivatra.daily.ui.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.gov.mivatra.R;
import cn.jcodecraeer.xrecyclerview.XRecyclerView;

public class CommentActivity_ViewBinding implements Unbinder {
  private CommentActivity target;

  private View view2131296465;

  private View view2131296469;

  @UiThread
  public CommentActivity_ViewBinding(CommentActivity target) {
    // Searches from the window's decor view, so the activity's content view must already be set
    // when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CommentActivity_ViewBinding(final CommentActivity target, View source) {
    this.target = target;

    View view;
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.commentRecycler, "field 'mRecyclerView'", XRecyclerView.class);
    target.noCommentText = Utils.findRequiredViewAsType(source, R.id.defaultText, "field 'noCommentText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.commentBack, "method 'onClick'");
    view2131296465 = view;
    // Both listeners pass the clicked view on, so onClick has to tell the back view and the edit
    // layout apart by that argument.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.commentEditLayout, "method 'onClick'");
    view2131296469 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CommentActivity target = this.target;
    // A second unbind throws here instead of clearing twice, because target was set to null by the
    // first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.noCommentText = null;

    view2131296465.setOnClickListener(null);
    view2131296465 = null;
    view2131296469.setOnClickListener(null);
    view2131296469 = null;
  }
}
