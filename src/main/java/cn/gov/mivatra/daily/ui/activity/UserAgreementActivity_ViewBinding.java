/*
 * Binds UserAgreementActivity's WebView field and routes clicks on the back view to its onClick.
 * The back view is kept in a field so unbind can remove its listener; unbind also clears the
 * WebView field and throws if it is called a second time.
 */
package cn.gov.mivatra.daily.ui.activity;

import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.gov.mivatra.R;

public class UserAgreementActivity_ViewBinding implements Unbinder {
  private UserAgreementActivity target;

  private View view2131296426;

  public UserAgreementActivity_ViewBinding(UserAgreementActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * The WebView and the back view are both required, so a layout without either one makes
   * construction throw.
   */
  public UserAgreementActivity_ViewBinding(final UserAgreementActivity target, View source) {
    this.target = target;

    View view;
    target.agreementWebView = Utils.findRequiredViewAsType(source, R.id.web_agreement, "field 'agreementWebView'", WebView.class);
    view = Utils.findRequiredView(source, R.id.agreement_back, "method 'onClick'");
    view2131296426 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  /**
   * Detaches the click listener and clears every reference so that the activity's views can be
   * released.
   */
  @Override
  public void unbind() {
    UserAgreementActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.agreementWebView = null;

    view2131296426.setOnClickListener(null);
    view2131296426 = null;
  }
}
