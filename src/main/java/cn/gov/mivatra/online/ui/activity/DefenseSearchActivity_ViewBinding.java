/*
 * Connects DefenseSearchActivity to its layout: it looks up the required views under a root view,
 * stores them in the activity's fields, and routes clicks on the clear icon and the cancel button
 * to onViewClicked through debouncing listeners. The two clickable views are kept so unbind can
 * detach their listeners, and unbind then clears every field it set, so it may run only once.
 */
package cn.gov.mivatra.online.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.gov.mivatra.R;

import com.flyco.tablayout.CommonTabLayout;

public class DefenseSearchActivity_ViewBinding implements Unbinder {
  private DefenseSearchActivity target;

  private View view7f0904e5;

  private View view7f0904df;

  public DefenseSearchActivity_ViewBinding(DefenseSearchActivity target) {
    // Uses the window's decor view as the root, so ids are searched across the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  public DefenseSearchActivity_ViewBinding(final DefenseSearchActivity target, View source) {
    this.target = target;

    View view;
    target.searchSwitchTabLayout = Utils.findRequiredViewAsType(source, R.id.searchSwitchTabLayout, "field 'searchSwitchTabLayout'", CommonTabLayout.class);
    target.searchET = Utils.findRequiredViewAsType(source, R.id.searchET, "field 'searchET'", EditText.class);
    // This view serves both as the searchETDeleteImg field and as a click target, so it is found
    // once and then cast.
    view = Utils.findRequiredView(source, R.id.searchETDelete, "field 'searchETDeleteImg' and method 'onViewClicked'");
    target.searchETDeleteImg = Utils.castView(view, R.id.searchETDelete, "field 'searchETDeleteImg'", ImageView.class);
    view7f0904e5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The cancel button only needs a click handler, so it gets no field in the activity.
    view = Utils.findRequiredView(source, R.id.searchCancel, "method 'onViewClicked'");
    view7f0904df = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    DefenseSearchActivity target = this.target;
    // A second unbind throws, because target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.searchSwitchTabLayout = null;
    target.searchET = null;
    target.searchETDeleteImg = null;

    view7f0904e5.setOnClickListener(null);
    view7f0904e5 = null;
    view7f0904df.setOnClickListener(null);
    view7f0904df = null;
  }
}
