/*
 * Binds a GroupFragment's views and click handlers from an inflated layout using Butter Knife's
 * helpers. The constructor looks up each required view by id and stores it in a fragment field. It
 * also wires three clickable views to the fragment's single onClick method through debouncing
 * listeners. Those three views are kept here as well, so unbind can detach their listeners after
 * clearing the fragment's fields. Unbind works once, and a second call throws.
 */
package cn.gov.mivatra.online.ui.fragment.find;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.gov.mivatra.R;
import cn.gov.mivatra.widget.ListViewForScrollView;
import cn.jcodecraeer.xrecyclerview.XRecyclerView;

public class GroupFragment_ViewBinding implements Unbinder {
  private GroupFragment target;

  /**
   * Held only so unbind can remove the listener set below; of these three, only the delete view is
   * also stored on the fragment.
   */
  private View searchETDeleteView;
  private View tvAddGroupView;
  private View searchCancelView;

  public GroupFragment_ViewBinding(final GroupFragment target, View source) {
    this.target = target;

    target.elMyGroup = Utils.findRequiredViewAsType(source, R.id.el_my_group, "field 'elMyGroup'", XRecyclerView.class);
    target.rvRecommendGroupList = Utils.findRequiredViewAsType(source, R.id.rv_recommend_group_list, "field 'rvRecommendGroupList'", ListViewForScrollView.class);
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
    target.xvGroupSearch = Utils.findRequiredViewAsType(source, R.id.xv_group_search, "field 'xvGroupSearch'", XRecyclerView.class);
    View view;
    // findRequiredView throws when the id is absent from source, and the description string names
    // the field and method in that error.
    view = Utils.findRequiredView(source, R.id.searchETDelete, "field 'searchETDeleteImg' and method 'onClick'");
    target.searchETDeleteImg = Utils.castView(view, R.id.searchETDelete, "field 'searchETDeleteImg'", ImageView.class);
    searchETDeleteView = view;
    // Each listener forwards the clicked view, so onClick gets one of three views and can tell
    // them apart only by it; the debouncing base drops repeat clicks that arrive in quick
    // succession.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.ll_my_layout = Utils.findRequiredViewAsType(source, R.id.ll_my_layout, "field 'll_my_layout'", LinearLayout.class);
    target.ll_search_layout = Utils.findRequiredViewAsType(source, R.id.ll_search_layout, "field 'll_search_layout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_add_group, "method 'onClick'");
    tvAddGroupView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.searchCancel, "method 'onClick'");
    searchCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    GroupFragment target = this.target;
    // Clearing target before anything else makes a later unbind fail here instead of working on
    // fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.elMyGroup = null;
    target.rvRecommendGroupList = null;
    target.etSearch = null;
    target.xvGroupSearch = null;
    target.searchETDeleteImg = null;
    target.ll_my_layout = null;
    target.ll_search_layout = null;

    // Removing the listeners drops their references to the fragment.
    searchETDeleteView.setOnClickListener(null);
    searchETDeleteView = null;
    tvAddGroupView.setOnClickListener(null);
    tvAddGroupView = null;
    searchCancelView.setOnClickListener(null);
    searchCancelView = null;
  }
}
