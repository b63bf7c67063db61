/*
 * Binds the about screen's toolbar and web view to the activity's fields by looking them up by id
 * under a root view, which is the window's decor view when only the activity is given. unbind
 * clears both fields and the stored target.
 */
package cn.gov.mivatra.online.ui.activity;

import android.view.View;
import android.webkit.WebView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.gov.mivatra.R;

public class AboutActivity_ViewBinding implements Unbinder {
  private AboutActivity target;

  public AboutActivity_ViewBinding(AboutActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AboutActivity_ViewBinding(AboutActivity target, View source) {
    this.target = target;

    target.aboutToolbar = Utils.findRequiredViewAsType(source, R.id.aboutToolbar, "field 'aboutToolbar'", Toolbar.class);
    target.wv_plapic = Utils.findRequiredViewAsType(source, R.id.wv_plapic, "field 'wv_plapic'", WebView.class);
  }

  @Override
  public void unbind() {
    AboutActivity target = this.target;
    // The target is nulled on the first unbind, so any later call fails here instead of clearing
    // fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.aboutToolbar = null;
    target.wv_plapic = null;
  }
}
