/*
 * Binds the change-password screen's views to the activity fields by id and routes taps on the
 * submit button to onViewClicked; unbind reverses every assignment.
 */
package cn.gov.mivatra.online.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.gov.mivatra.R;

public class ChangePwdActivity_ViewBinding implements Unbinder {
  private ChangePwdActivity target;

  private View view2131296575;

  public ChangePwdActivity_ViewBinding(ChangePwdActivity target) {
    // Uses the window's decor view as the search root, so the layout must already be set before
    // this runs.
    this(target, target.getWindow().getDecorView());
  }

  public ChangePwdActivity_ViewBinding(final ChangePwdActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws an exception naming the field if the id is absent or the view
    // has the wrong type.
    target.changePwdToolbar = Utils.findRequiredViewAsType(source, R.id.changePwdToolbar, "field 'changePwdToolbar'", Toolbar.class);
    target.oldPwdET = Utils.findRequiredViewAsType(source, R.id.oldPwdET, "field 'oldPwdET'", EditText.class);
    target.newPwdET = Utils.findRequiredViewAsType(source, R.id.newPwdET, "field 'newPwdET'", EditText.class);
    view = Utils.findRequiredView(source, R.id.changePwdBtn, "field 'changePwdBtn' and method 'onViewClicked'");
    target.changePwdBtn = Utils.castView(view, R.id.changePwdBtn, "field 'changePwdBtn'", Button.class);
    view2131296575 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ChangePwdActivity target = this.target;
    // A second unbind is rejected, because the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.changePwdToolbar = null;
    target.oldPwdET = null;
    target.newPwdET = null;
    target.changePwdBtn = null;

    // Detaching the listener drops the reference that the anonymous click handler holds to the
    // activity.
    view2131296575.setOnClickListener(null);
    view2131296575 = null;
  }
}
