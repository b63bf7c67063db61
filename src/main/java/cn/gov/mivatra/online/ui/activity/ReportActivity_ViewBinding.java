/*
 * ButterKnife binder for ReportActivity that fills only reportToolbar, looking it up under the
 * decor view when no source is given. unbind nulls that field and throws if called twice.
 */
package cn.gov.mivatra.online.ui.activity;

import android.view.View;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.gov.mivatra.R;

public class ReportActivity_ViewBinding implements Unbinder {
  private ReportActivity target;

  public ReportActivity_ViewBinding(ReportActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ReportActivity_ViewBinding(ReportActivity target, View source) {
    this.target = target;

    // Throws if the layout has no reportToolbar of type Toolbar.
    target.reportToolbar = Utils.findRequiredViewAsType(source, R.id.reportToolbar, "field 'reportToolbar'", Toolbar.class);
  }

  @Override
  public void unbind() {
    ReportActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.reportToolbar = null;
  }
}
