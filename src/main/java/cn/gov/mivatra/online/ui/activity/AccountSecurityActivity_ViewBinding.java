/*
 * Wires AccountSecurityActivity to its layout. Two fields receive their views by id, and five row
 * views get click listeners that all call the same onViewClicked, which switches on the view id.
 * Each clickable view is also kept in a field so that unbind can detach its listener. unbind can
 * run only once, because it nulls the target and a second call throws.
 */
package cn.gov.mivatra.online.ui.activity;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.gov.mivatra.R;

public class AccountSecurityActivity_ViewBinding implements Unbinder {
  private AccountSecurityActivity target;

  private View changePhoneLayoutView;
  private View changePwdLayoutView;
  private View agreementLayoutView;
  private View exitLayoutView;
  private View cancelLayoutView;
  public AccountSecurityActivity_ViewBinding(AccountSecurityActivity activity) {
    // Uses the window's decor view as the search root, so this must run after setContentView has
    // inflated the layout.
    this(activity, activity.getWindow().getDecorView());
  }

  public AccountSecurityActivity_ViewBinding(final AccountSecurityActivity target, View source) {
    this.target = target;

    View view;
    target.securityToolbar = Utils.findRequiredViewAsType(source, R.id.securityToolbar, "field 'securityToolbar'", Toolbar.class);
    target.phoneNumTV = Utils.findRequiredViewAsType(source, R.id.phoneNumTV, "field 'phoneNumTV'", TextView.class);
    // findRequiredView throws if the id is absent. The description string names the bound method
    // so that the error message identifies it.
    view = Utils.findRequiredView(source, R.id.changePhoneLayout, "method 'onViewClicked'");
    changePhoneLayoutView = view;
    // DebouncingOnClickListener ignores a click that arrives before the previous one has been
    // handled, so a quick double tap does not start the same screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.changePwdLayout, "method 'onViewClicked'");
    changePwdLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.agreementLayout, "method 'onViewClicked'");
    agreementLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.exitLayout, "method 'onViewClicked'");
    exitLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cancelLayout, "method 'onViewClicked'");
    cancelLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AccountSecurityActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields, so a repeated unbind stops at the null check above.
    this.target = null;

    target.securityToolbar = null;
    target.phoneNumTV = null;

    // Removing each listener drops the anonymous DebouncingOnClickListener, which captures target,
    // so the views no longer keep the activity reachable.
    changePhoneLayoutView.setOnClickListener(null);
    changePhoneLayoutView = null;
    changePwdLayoutView.setOnClickListener(null);
    changePwdLayoutView = null;
    agreementLayoutView.setOnClickListener(null);
    agreementLayoutView = null;
    exitLayoutView.setOnClickListener(null);
    exitLayoutView = null;
    cancelLayoutView.setOnClickListener(null);
    cancelLayoutView = null;
  }
}
