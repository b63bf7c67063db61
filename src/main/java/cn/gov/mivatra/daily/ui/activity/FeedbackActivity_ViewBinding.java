/*
 * Fills FeedbackActivity's content and contact fields from a root view and sends clicks on the
 * back and OK views to feedBack and submitFeedback. Both click views are kept so unbind can remove
 * their listeners. unbind then clears all references and throws if it is called a second time.
 */
package cn.gov.mivatra.daily.ui.activity;

import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.gov.mivatra.R;

public class FeedbackActivity_ViewBinding implements Unbinder {
  private FeedbackActivity target;

  private View view2131296798;

  private View view2131296801;

  @UiThread
  public FeedbackActivity_ViewBinding(FeedbackActivity target) {
    // Searches from the window's decor view, so setContentView must have been called first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FeedbackActivity_ViewBinding(final FeedbackActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup fails, naming the quoted field, if the id is missing from the layout or
    // the view is of another type.
    target.feedbackContent = Utils.findRequiredViewAsType(source, R.id.feedbackContent, "field 'feedbackContent'", AutoCompleteTextView.class);
    target.feedbackQQ = Utils.findRequiredViewAsType(source, R.id.feedbackQQ, "field 'feedbackQQ'", EditText.class);
    view = Utils.findRequiredView(source, R.id.feedbackBack, "method 'feedBack'");
    view2131296798 = view;
    // The debouncing listener ignores a click that arrives right after another, so a fast double
    // tap on OK calls submitFeedback once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.feedBack();
      }
    });
    view = Utils.findRequiredView(source, R.id.feedbackOK, "method 'submitFeedback'");
    view2131296801 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.submitFeedback();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FeedbackActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields makes any repeat call fail at the check above.
    this.target = null;

    target.feedbackContent = null;
    target.feedbackQQ = null;

    view2131296798.setOnClickListener(null);
    view2131296798 = null;
    view2131296801.setOnClickListener(null);
    view2131296801 = null;
  }
}
