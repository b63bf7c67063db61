/*
 * Binds RegisterActivity's views and click handlers for Butter Knife. The two-argument constructor
 * finds each view in the source tree, stores eight of them in the activity's fields, and attaches
 * listeners that call getCode, registerDone, back, register and onClick. The five clicked views
 * are kept in the view fields so unbind can detach their listeners. unbind clears the activity's
 * fields and listeners, and throws if it is called a second time.
 */
package cn.gov.mivatra.daily.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.gov.mivatra.R;

public class RegisterActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind; a null value marks the bindings as already
   * cleared.
   */
  private RegisterActivity target;

  /**
   * Holds the btn_timer view so unbind can remove its click listener; the other view fields do the
   * same for btn_finish, back, btn_register and agreement.
   */
  private View view2131296542;

  private View view2131296519;

  private View view2131296460;

  private View view2131296535;

  private View view2131296424;

  public RegisterActivity_ViewBinding(RegisterActivity target) {
    // Uses the window's decor view as the search root, so every id below must be present in the
    // activity's content once setContentView has run.
    this(target, target.getWindow().getDecorView());
  }

  public RegisterActivity_ViewBinding(final RegisterActivity target, View source) {
    this.target = target;

    View view;
    // Each findRequired call throws if the id is missing, or, for the AsType form, if the view has
    // another type; the quoted text names the field or method in the error.
    target.ll_register = Utils.findRequiredViewAsType(source, R.id.ll_register, "field 'll_register'", LinearLayout.class);
    target.et_phoneNumber = Utils.findRequiredViewAsType(source, R.id.et_phoneNumber, "field 'et_phoneNumber'", EditText.class);
    target.et_password = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'et_password'", EditText.class);
    target.ll_code = Utils.findRequiredViewAsType(source, R.id.ll_code, "field 'll_code'", LinearLayout.class);
    target.tv_phoneNumber = Utils.findRequiredViewAsType(source, R.id.tv_phoneNumber, "field 'tv_phoneNumber'", TextView.class);
    target.et_code = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'et_code'", EditText.class);
    // btn_timer is both a field and a click target, so it is looked up once as a plain View, cast
    // for the field, and kept for unbind.
    view = Utils.findRequiredView(source, R.id.btn_timer, "field 'btn_timer' and method 'getCode'");
    target.btn_timer = Utils.castView(view, R.id.btn_timer, "field 'btn_timer'", Button.class);
    view2131296542 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.getCode();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_finish, "field 'btn_finish' and method 'registerDone'");
    target.btn_finish = Utils.castView(view, R.id.btn_finish, "field 'btn_finish'", Button.class);
    view2131296519 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.registerDone();
      }
    });
    // back, btn_register and agreement only trigger methods, so they are kept for unbind but not
    // assigned to activity fields.
    view = Utils.findRequiredView(source, R.id.back, "method 'back'");
    view2131296460 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_register, "method 'register'");
    view2131296535 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.register();
      }
    });
    view = Utils.findRequiredView(source, R.id.agreement, "method 'onClick'");
    view2131296424 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override
  public void unbind() {
    RegisterActivity target = this.target;
    // Target is read and nulled first, so a second unbind throws instead of working on fields that
    // are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ll_register = null;
    target.et_phoneNumber = null;
    target.et_password = null;
    target.ll_code = null;
    target.tv_phoneNumber = null;
    target.et_code = null;
    target.btn_timer = null;
    target.btn_finish = null;

    // Listeners are detached before the references are dropped, so the views no longer call into
    // the released activity.
    view2131296542.setOnClickListener(null);
    view2131296542 = null;
    view2131296519.setOnClickListener(null);
    view2131296519 = null;
    view2131296460.setOnClickListener(null);
    view2131296460 = null;
    view2131296535.setOnClickListener(null);
    view2131296535 = null;
    view2131296424.setOnClickListener(null);
    view2131296424 = null;
  }
}
