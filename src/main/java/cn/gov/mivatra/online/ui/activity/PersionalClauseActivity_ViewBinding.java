/*
 * Fills the activity's three view fields by looking up their IDs under a root view, and unbind
 * clears them again. findRequiredViewAsType fails with a message naming the field if a view is
 * missing or has the wrong type.
 */
package cn.gov.mivatra.online.ui.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.gov.mivatra.R;

public class PersionalClauseActivity_ViewBinding implements Unbinder {
  private PersionalClauseActivity target;

  @UiThread
  public PersionalClauseActivity_ViewBinding(PersionalClauseActivity target) {
    // Uses the window's decor view as the lookup root, so the content view must already be set
    // when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PersionalClauseActivity_ViewBinding(PersionalClauseActivity target, View source) {
    this.target = target;

    target.persionalclauseToolbarTitle = Utils.findRequiredViewAsType(source, R.id.persionalclauseToolbarTitle, "field 'persionalclauseToolbarTitle'", TextView.class);
    target.persionalclauseToolbar = Utils.findRequiredViewAsType(source, R.id.persionalclauseToolbar, "field 'persionalclauseToolbar'", Toolbar.class);
    target.wb = Utils.findRequiredViewAsType(source, R.id.wv, "field 'wb'", WebView.class);
  }

  @Override
  public void unbind() {
    PersionalClauseActivity target = this.target;
    // The target is nulled on the first call, so calling unbind a second time throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.persionalclauseToolbarTitle = null;
    target.persionalclauseToolbar = null;
    target.wb = null;
  }
}
