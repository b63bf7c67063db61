/*
 * Binds the title, toolbar and XRecyclerView that TheoryClassActivity uses, and clears those
 * fields on unbind.
 */
package cn.gov.mivatra.online.ui.activity;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.gov.mivatra.R;
import cn.jcodecraeer.xrecyclerview.XRecyclerView;

public class TheoryClassActivity_ViewBinding implements Unbinder {
  private TheoryClassActivity target;

  @UiThread
  public TheoryClassActivity_ViewBinding(TheoryClassActivity target) {
    // Without an explicit source view, the lookups run against the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TheoryClassActivity_ViewBinding(TheoryClassActivity target, View source) {
    this.target = target;

    // A missing id, or a view of the wrong type, raises an exception that names the field.
    target.classToolbarTitle = Utils.findRequiredViewAsType(source, R.id.classToolbarTitle, "field 'classToolbarTitle'", TextView.class);
    target.classToolbar = Utils.findRequiredViewAsType(source, R.id.classToolbar, "field 'classToolbar'", Toolbar.class);
    target.classRV = Utils.findRequiredViewAsType(source, R.id.classRV, "field 'classRV'", XRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TheoryClassActivity target = this.target;
    // Because target is cleared before the fields, a repeated unbind fails immediately instead of
    // clearing the fields a second time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.classToolbarTitle = null;
    target.classToolbar = null;
    target.classRV = null;
  }
}
