/*
 * Connects GroupSearchActivity's search field and result list to the views in its layout, and
 * sends clicks on the search, clear and cancel icons to the activity's onViewClicked. unbind
 * undoes all of this.
 */
package cn.gov.mivatra.online.ui.activity;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.gov.mivatra.R;

import cn.jcodecraeer.xrecyclerview.XRecyclerView;

public class GroupSearchActivity_ViewBinding implements Unbinder {
  private GroupSearchActivity target;

  private View view_iv_search_icon;

  private View view_iv_search_del;

  private View view_iv_search_cancel;

  /**
   * Uses the window's decor view as the root, so every id is looked up across the whole activity
   * layout.
   */
  public GroupSearchActivity_ViewBinding(GroupSearchActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public GroupSearchActivity_ViewBinding(final GroupSearchActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails with an exception naming the field if the id is missing or the
    // view has another type.
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
    target.xvGroupSearch = Utils.findRequiredViewAsType(source, R.id.xv_group_search, "field 'xvGroupSearch'", XRecyclerView.class);
    view = Utils.findRequiredView(source, R.id.iv_search_icon, "method 'onViewClicked'");
    view_iv_search_icon = view;
    // All three icons share one handler, which gets the clicked view and can tell the icons apart
    // only by its id. The debouncing listener drops a quick repeat click.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_search_del, "method 'onViewClicked'");
    view_iv_search_del = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_search_cancel, "method 'onViewClicked'");
    view_iv_search_cancel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    GroupSearchActivity target = this.target;
    // A second unbind throws, because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etSearch = null;
    target.xvGroupSearch = null;

    // The listeners are removed so the icons no longer refer to the activity.
    view_iv_search_icon.setOnClickListener(null);
    view_iv_search_icon = null;
    view_iv_search_del.setOnClickListener(null);
    view_iv_search_del = null;
    view_iv_search_cancel.setOnClickListener(null);
    view_iv_search_cancel = null;
  }
}
