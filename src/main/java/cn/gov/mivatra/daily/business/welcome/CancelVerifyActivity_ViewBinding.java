/*
 * Finds the toolbar, phone text, get-code view and code input of the verification screen and
 * stores them in the activity's fields. Clicks on both the get-code and agreement views go to the
 * same onViewClicked method, which tells them apart by id. unbind nulls the fields and detaches
 * both click listeners.
 */
package cn.gov.mivatra.daily.business.welcome;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.gov.mivatra.R;

public class CancelVerifyActivity_ViewBinding implements Unbinder {
  private CancelVerifyActivity target;

  private View tvGetCodeView;

  private View tvAgreementView;

  @UiThread
  public CancelVerifyActivity_ViewBinding(CancelVerifyActivity target) {
    // Uses the window's decor view as the search root.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CancelVerifyActivity_ViewBinding(final CancelVerifyActivity target, View source) {
    this.target = target;

    View view;
    target.cancelToolbar = Utils.findRequiredViewAsType(source, R.id.cancelToolbar, "field 'cancelToolbar'", Toolbar.class);
    target.tv_phone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tv_phone'", TextView.class);
    // tv_get_code is both a field and a click source, so it is found once, cast to TextView, and
    // kept for unbinding.
    view = Utils.findRequiredView(source, R.id.tv_get_code, "field 'tv_get_code' and method 'onViewClicked'");
    target.tv_get_code = Utils.castView(view, R.id.tv_get_code, "field 'tv_get_code'", TextView.class);
    tvGetCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.edit_code = Utils.findRequiredViewAsType(source, R.id.edit_code, "field 'edit_code'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_agreement, "method 'onViewClicked'");
    tvAgreementView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CancelVerifyActivity target = this.target;
    // Unbinding twice throws, because the target reference is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cancelToolbar = null;
    target.tv_phone = null;
    target.tv_get_code = null;
    target.edit_code = null;

    // Both listeners are detached so clicks after unbinding cannot reach the released activity.
    tvGetCodeView.setOnClickListener(null);
    tvGetCodeView = null;
    tvAgreementView.setOnClickListener(null);
    tvAgreementView = null;
  }
}
