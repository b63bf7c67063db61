package cn.gov.mivatra.online.ui.activity;

import android.view.View;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.gov.mivatra.R;

import com.flyco.tablayout.SegmentTabLayout;

/**
 * Assigns MyCareActivity's toolbar and segment tab layout from the layout. No click handlers are
 * bound here.
 */
public class MyCareActivity_ViewBinding implements Unbinder {
  private MyCareActivity target;

  public MyCareActivity_ViewBinding(MyCareActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MyCareActivity_ViewBinding(MyCareActivity target, View source) {
    this.target = target;

    target.careToolbar = Utils.findRequiredViewAsType(source, R.id.careToolbar, "field 'careToolbar'", Toolbar.class);
    target.switchTabLayout = Utils.findRequiredViewAsType(source, R.id.switchTabLayout, "field 'switchTabLayout'", SegmentTabLayout.class);
  }

  @Override
  public void unbind() {
    MyCareActivity target = this.target;
    // Calling unbind twice throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.careToolbar = null;
    target.switchTabLayout = null;
  }
}
