/*
 * Assigns the activity's view fields from its view hierarchy and later clears them. The
 * one-argument constructor searches the window's decor view. Each lookup uses the resource id and
 * fails with a message naming the field if the view is missing or of the wrong type.
 */
package cn.gov.mivatra.online.ui.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.gov.mivatra.R;

public class ServiceClauseActivity_ViewBinding implements Unbinder {
  private ServiceClauseActivity target;

  public ServiceClauseActivity_ViewBinding(ServiceClauseActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ServiceClauseActivity_ViewBinding(ServiceClauseActivity target, View source) {
    this.target = target;

    target.serviceToolbarTitle = Utils.findRequiredViewAsType(source, R.id.serviceToolbarTitle, "field 'serviceToolbarTitle'", TextView.class);
    target.serviceToolbar = Utils.findRequiredViewAsType(source, R.id.serviceToolbar, "field 'serviceToolbar'", Toolbar.class);
    target.wb = Utils.findRequiredViewAsType(source, R.id.wv, "field 'wb'", WebView.class);
  }

  @Override
  public void unbind() {
    ServiceClauseActivity target = this.target;
    // unbind may run only once; a second call throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.serviceToolbarTitle = null;
    target.serviceToolbar = null;
    target.wb = null;
  }
}
