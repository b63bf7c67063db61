/*
 * Connects the recovery screen's input fields and code button to the activity's fields and wires
 * the back, code and submit taps to onViewClicked; unbind undoes all of it.
 */
package cn.gov.mivatra.online.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.gov.mivatra.R;

public class DefenseForgetPwdActivity_ViewBinding implements Unbinder {
  private DefenseForgetPwdActivity target;

  /**
   * These three view fields keep the clicked views so unbind can detach their listeners;
   * forgetBack and forgetLoginBtn have no activity field of their own and are held only here.
   */
  private View view2131296818;

  private View view2131296816;

  private View view2131296820;

  public DefenseForgetPwdActivity_ViewBinding(DefenseForgetPwdActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public DefenseForgetPwdActivity_ViewBinding(final DefenseForgetPwdActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws, using the quoted description, if the layout lacks the id or the
    // view has the wrong type.
    target.forgetPhoneET = Utils.findRequiredViewAsType(source, R.id.forgetPhoneET, "field 'forgetPhoneET'", EditText.class);
    target.forgetCodeET = Utils.findRequiredViewAsType(source, R.id.forgetCodeET, "field 'forgetCodeET'", EditText.class);
    view = Utils.findRequiredView(source, R.id.forgetGetCodeTV, "field 'forgetGetCodeTV' and method 'onViewClicked'");
    target.forgetGetCodeTV = Utils.castView(view, R.id.forgetGetCodeTV, "field 'forgetGetCodeTV'", TextView.class);
    view2131296818 = view;
    // All three listeners forward to the same onViewClicked, which tells the views apart by id;
    // the debouncing wrapper filters out rapid repeat taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.forgetNewPassword = Utils.findRequiredViewAsType(source, R.id.forgetNewPassword, "field 'forgetNewPassword'", EditText.class);
    view = Utils.findRequiredView(source, R.id.forgetBack, "method 'onViewClicked'");
    view2131296816 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.forgetLoginBtn, "method 'onViewClicked'");
    view2131296820 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    DefenseForgetPwdActivity target = this.target;
    // Calling unbind twice throws, because the first call nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.forgetPhoneET = null;
    target.forgetCodeET = null;
    target.forgetGetCodeTV = null;
    target.forgetNewPassword = null;

    // Clearing each listener releases the handler's reference to the activity.
    view2131296818.setOnClickListener(null);
    view2131296818 = null;
    view2131296816.setOnClickListener(null);
    view2131296816 = null;
    view2131296820.setOnClickListener(null);
    view2131296820 = null;
  }
}
