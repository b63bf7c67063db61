/*
 * Connects DefenseTrainFragment to its inflated layout. The constructor looks up the tab layout,
 * the pager and the search button by id; ButterKnife's required lookups throw if a view is missing
 * or has the wrong type. A search click runs through a debouncing listener into onViewClicked.
 * unbind clears the references and may be called only once.
 */
package cn.gov.mivatra.online.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.gov.mivatra.R;

public class DefenseTrainFragment_ViewBinding implements Unbinder {
  private DefenseTrainFragment target;

  /**
   * This reference is kept so that unbind can detach the click listener from the same view.
   */
  private View trainSearchView;

  @UiThread
  public DefenseTrainFragment_ViewBinding(final DefenseTrainFragment target, View source) {
    this.target = target;

    View view;
    target.trainTabLayout = Utils.findRequiredViewAsType(source, R.id.trainTabLayout, "field 'trainTabLayout'", TabLayout.class);
    target.trainViewPager = Utils.findRequiredViewAsType(source, R.id.trainViewPager, "field 'trainViewPager'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.trainSearch, "method 'onViewClicked'");
    trainSearchView = view;
    // ButterKnife's debouncing listener drops clicks that arrive in quick succession, so a double
    // tap does not open the search screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    DefenseTrainFragment target = this.target;
    // A second unbind throws instead of clearing the bindings silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.trainTabLayout = null;
    target.trainViewPager = null;

    trainSearchView.setOnClickListener(null);
    trainSearchView = null;
  }
}
