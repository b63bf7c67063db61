/*
 * Binds FindPasswordActivity's phone field, code field and code button from a root view. Clicks on
 * the code button, the back view and the find button go to getCode, back and findPassword. Each
 * click view is kept in a field so unbind can detach its listener. unbind then also clears the
 * activity's fields and throws on a second call.
 */
package cn.gov.mivatra.daily.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.gov.mivatra.R;

public class FindPasswordActivity_ViewBinding implements Unbinder {
  private FindPasswordActivity target;

  private View view2131296460;

  private View view2131296520;

  private View view2131296518;

  @UiThread
  public FindPasswordActivity_ViewBinding(FindPasswordActivity target) {
    // Searches from the window's decor view, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FindPasswordActivity_ViewBinding(final FindPasswordActivity target, View source) {
    this.target = target;

    View view;
    target.et_phoneNumber = Utils.findRequiredViewAsType(source, R.id.et_phoneNumber, "field 'et_phoneNumber'", EditText.class);
    target.et_code = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'et_code'", EditText.class);
    // The code button is looked up once and used both as a field and as a click target; castView
    // only checks that it is a TextView.
    view = Utils.findRequiredView(source, R.id.btn_getCode, "field 'btn_getCode' and method 'getCode'");
    target.btn_getCode = Utils.castView(view, R.id.btn_getCode, "field 'btn_getCode'", TextView.class);
    view2131296520 = view;
    // Debouncing ignores a tap that follows right after another, so a quick double tap sends one
    // registration check.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.getCode();
      }
    });
    view = Utils.findRequiredView(source, R.id.back, "method 'back'");
    view2131296460 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_find, "method 'findPassword'");
    view2131296518 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.findPassword();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FindPasswordActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a repeated unbind throw at the check above before it reaches the
    // view fields.
    this.target = null;

    target.et_phoneNumber = null;
    target.et_code = null;
    target.btn_getCode = null;

    // Listeners are removed before the references are dropped, because the views can no longer be
    // reached once the fields are null.
    view2131296520.setOnClickListener(null);
    view2131296520 = null;
    view2131296460.setOnClickListener(null);
    view2131296460 = null;
    view2131296518.setOnClickListener(null);
    view2131296518 = null;
  }
}
