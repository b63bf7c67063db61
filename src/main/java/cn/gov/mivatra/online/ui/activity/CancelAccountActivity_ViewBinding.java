/*
 * Binds the four views that CancelAccountActivity uses by looking them up in a source view and
 * assigning them to its package-visible fields, then clears those fields again on unbind.
 */
package cn.gov.mivatra.online.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.gov.mivatra.R;

public class CancelAccountActivity_ViewBinding implements Unbinder {
  private CancelAccountActivity target;

  @UiThread
  public CancelAccountActivity_ViewBinding(CancelAccountActivity target) {
    // The single-argument form searches the activity window's whole decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CancelAccountActivity_ViewBinding(CancelAccountActivity target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the field if the layout lacks the id or the view
    // found there has a different type.
    target.userCToolbarTitle = Utils.findRequiredViewAsType(source, R.id.usercaluseToolbarTitle, "field 'userCToolbarTitle'", TextView.class);
    target.userCToolbar = Utils.findRequiredViewAsType(source, R.id.userclauseToolbar, "field 'userCToolbar'", Toolbar.class);
    target.wb = Utils.findRequiredViewAsType(source, R.id.wv, "field 'wb'", WebView.class);
    target.cancel = Utils.findRequiredViewAsType(source, R.id.cancel, "field 'cancel'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CancelAccountActivity target = this.target;
    // unbind works only once: the target reference is cleared first, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.userCToolbarTitle = null;
    target.userCToolbar = null;
    target.wb = null;
    target.cancel = null;
  }
}
