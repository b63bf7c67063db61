/*
 * Binds three TextView fields of a DeveloperActivity to views found by id under a source view, and
 * clears those fields again on unbind. The one-argument constructor searches the window's decor
 * view, while the two-argument one searches a caller-supplied root.
 */
package cn.gov.mivatra.daily.business.welcome;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.gov.mivatra.R;

public class DeveloperActivity_ViewBinding implements Unbinder {
  private DeveloperActivity target;

  @UiThread
  public DeveloperActivity_ViewBinding(DeveloperActivity target) {
    // Searching from the decor view covers the whole window, so it must run after the activity's
    // content view is set, or the required lookups below fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DeveloperActivity_ViewBinding(DeveloperActivity target, View source) {
    this.target = target;

    target.tx_regId = Utils.findRequiredViewAsType(source, R.id.tx_regId, "field 'tx_regId'", TextView.class);
    target.tx_platform = Utils.findRequiredViewAsType(source, R.id.tx_platform, "field 'tx_platform'", TextView.class);
    target.tx_platform_token = Utils.findRequiredViewAsType(source, R.id.tx_platform_token, "field 'tx_platform_token'", TextView.class);
  }

  @Override
  public void unbind() {
    DeveloperActivity target = this.target;
    // The target is nulled on the first unbind, so a second call throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tx_regId = null;
    target.tx_platform = null;
    target.tx_platform_token = null;
  }
}
