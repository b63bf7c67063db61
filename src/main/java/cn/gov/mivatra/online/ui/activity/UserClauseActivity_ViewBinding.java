/*
 * Binds UserClauseActivity's title view, toolbar and WebView to its fields by resource id and
 * nulls them again on unbind; there are no click handlers.
 */
package cn.gov.mivatra.online.ui.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.gov.mivatra.R;

public class UserClauseActivity_ViewBinding implements Unbinder {
  private UserClauseActivity target;

  public UserClauseActivity_ViewBinding(UserClauseActivity target) {
    // Uses the window's decor view as the root, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public UserClauseActivity_ViewBinding(UserClauseActivity target, View source) {
    this.target = target;

    target.userCToolbarTitle = Utils.findRequiredViewAsType(source, R.id.usercaluseToolbarTitle, "field 'userCToolbarTitle'", TextView.class);
    target.userCToolbar = Utils.findRequiredViewAsType(source, R.id.userclauseToolbar, "field 'userCToolbar'", Toolbar.class);
    // A missing id or a wrong view type throws, and the quoted text names the field in the error.
    target.wb = Utils.findRequiredViewAsType(source, R.id.wv, "field 'wb'", WebView.class);
  }

  @Override
  public void unbind() {
    UserClauseActivity target = this.target;
    // A second unbind throws because target was cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.userCToolbarTitle = null;
    target.userCToolbar = null;
    target.wb = null;
  }
}
