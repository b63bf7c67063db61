/*
 * Finds the toolbar, link text and phone text views of the cancellation notice screen and stores
 * them in the activity's fields, and routes clicks on the agreement view to onViewClicked. unbind
 * clears those fields and detaches the click listener.
 */
package cn.gov.mivatra.daily.business.welcome;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.gov.mivatra.R;

public class CancelAccountActivity_ViewBinding implements Unbinder {
  private CancelAccountActivity target;

  private View tvAgreementView;

  @UiThread
  public CancelAccountActivity_ViewBinding(CancelAccountActivity target) {
    // The one-argument form searches the activity's whole window decor view for the ids.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CancelAccountActivity_ViewBinding(final CancelAccountActivity target, View source) {
    this.target = target;

    View view;
    target.cancelToolbar = Utils.findRequiredViewAsType(source, R.id.cancelToolbar, "field 'cancelToolbar'", Toolbar.class);
    target.tv_url = Utils.findRequiredViewAsType(source, R.id.tv_url, "field 'tv_url'", TextView.class);
    target.tx_phone = Utils.findRequiredViewAsType(source, R.id.tx_phone, "field 'tx_phone'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_agreement, "method 'onViewClicked'");
    tvAgreementView = view;
    // DebouncingOnClickListener drops taps that arrive before the previous click has finished
    // being handled, cutting down on duplicate screen launches.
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
    CancelAccountActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cancelToolbar = null;
    target.tv_url = null;
    target.tx_phone = null;

    // The listener is removed before the reference is dropped so the view no longer calls into the
    // released activity.
    tvAgreementView.setOnClickListener(null);
    tvAgreementView = null;
  }
}
