/*
 * Connects RichEditorCommentActivity's views for Butter Knife. The constructor finds the list, the
 * input box and the hint text in a root view, and makes the back and send views forward their
 * clicks to onViewClicked. unbind clears those fields and detaches the listeners again; it may run
 * only once.
 */
package cn.gov.mivatra.online.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.gov.mivatra.R;
import cn.jcodecraeer.xrecyclerview.XRecyclerView;

public class RichEditorCommentActivity_ViewBinding implements Unbinder {
  private RichEditorCommentActivity target;

  /**
   * These keep the two clicked views only so unbind can remove their listeners.
   */
  private View view2131297380;

  private View view2131297546;

  public RichEditorCommentActivity_ViewBinding(RichEditorCommentActivity target) {
    // Uses the window's decor view as the root, so any view in the activity's layout can be found.
    this(target, target.getWindow().getDecorView());
  }

  public RichEditorCommentActivity_ViewBinding(final RichEditorCommentActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails if the id is absent or the view has another type. The quoted
    // text names the field in that error.
    target.richCommentRecycler = Utils.findRequiredViewAsType(source, R.id.richCommentRecycler, "field 'richCommentRecycler'", XRecyclerView.class);
    target.commentET = Utils.findRequiredViewAsType(source, R.id.commentET, "field 'commentET'", EditText.class);
    target.commentDefaultText = Utils.findRequiredViewAsType(source, R.id.commentDefaultText, "field 'commentDefaultText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.richCommentBack, "method 'onViewClicked'");
    view2131297380 = view;
    // Debouncing stops quick repeat taps from reaching onViewClicked more than once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.sendCommentTV, "method 'onViewClicked'");
    view2131297546 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    RichEditorCommentActivity target = this.target;
    // target is nulled at once, so a second unbind hits this check instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.richCommentRecycler = null;
    target.commentET = null;
    target.commentDefaultText = null;

    view2131297380.setOnClickListener(null);
    view2131297380 = null;
    view2131297546.setOnClickListener(null);
    view2131297546 = null;
  }
}
