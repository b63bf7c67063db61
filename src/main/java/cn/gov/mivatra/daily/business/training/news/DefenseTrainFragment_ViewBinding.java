/*
 * Connects a DefenseTrainFragment to its inflated layout. The constructor finds each required view
 * by id, casts it to its field's type, writes it into the fragment, and routes clicks on the
 * search view to onViewClicked. unbind reverses this by nulling those fields and removing the
 * click listener.
 */
package cn.gov.mivatra.daily.business.training.news;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.gov.mivatra.R;
import cn.gov.mivatra.widget.CircleImageView;

import com.google.android.material.tabs.TabLayout;

public class DefenseTrainFragment_ViewBinding implements Unbinder {
  private DefenseTrainFragment target;

  private View trainSearchView;

  public DefenseTrainFragment_ViewBinding(final DefenseTrainFragment target, View source) {
    this.target = target;

    View view;
    target.trainTabLayout = Utils.findRequiredViewAsType(source, R.id.trainTabLayout, "field 'trainTabLayout'", TabLayout.class);
    target.trainViewPager = Utils.findRequiredViewAsType(source, R.id.trainViewPager, "field 'trainViewPager'", ViewPager.class);
    target.civ_head = Utils.findRequiredViewAsType(source, R.id.civ_head, "field 'civ_head'", CircleImageView.class);
    target.fake_status_bar = Utils.findRequiredView(source, R.id.fake_status_bar, "field 'fake_status_bar'");
    // The search view is kept in a field so unbind can later remove its listener.
    view = Utils.findRequiredView(source, R.id.trainSearch, "method 'onViewClicked'");
    trainSearchView = view;
    // The debouncing listener drops rapid repeat clicks, so a double tap starts the search screen
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    DefenseTrainFragment target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.trainTabLayout = null;
    target.trainViewPager = null;
    target.civ_head = null;
    target.fake_status_bar = null;

    trainSearchView.setOnClickListener(null);
    trainSearchView = null;
  }
}
