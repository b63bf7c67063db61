/*
 * Connects ColumnActivity's views and click handlers, and undoes this on unbind. The constructor
 * looks up each view in a source view, stores it in the matching activity field, and sets a click
 * listener that calls the activity's handler. unbind nulls those fields and drops the listeners,
 * and any later call to it fails.
 */
package cn.gov.mivatra.daily.ui.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.gov.mivatra.R;
import cn.gov.mivatra.widget.DragGrid;

public class ColumnActivity_ViewBinding implements Unbinder {
  private ColumnActivity target;

  /**
   * Kept so that unbind can remove the listeners it set.
   */
  private View tags2ClickView;
  private View tags6ClickView;
  private View tags7ClickView;
  private View tvDragDoneClickView;
  private View columnCloseClickView;

  public ColumnActivity_ViewBinding(ColumnActivity activity) {
    // When only an activity is given, the window's decor view is the root searched for every id.
    this(activity, activity.getWindow().getDecorView());
  }

  public ColumnActivity_ViewBinding(final ColumnActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails when the id is missing, and the description string names the field
    // and method in that error.
    view = Utils.findRequiredView(source, R.id.tags_2, "field 'tags_2' and method 'check2'");
    target.tags_2 = Utils.castView(view, R.id.tags_2, "field 'tags_2'", TextView.class);
    tags2ClickView = view;
    // DebouncingOnClickListener drops repeated clicks that come in quick succession, so a fast
    // double tap calls check2 only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.check2();
      }
    });
    view = Utils.findRequiredView(source, R.id.tags_6, "field 'tags_6' and method 'check6'");
    target.tags_6 = Utils.castView(view, R.id.tags_6, "field 'tags_6'", TextView.class);
    tags6ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.check6();
      }
    });
    view = Utils.findRequiredView(source, R.id.tags_7, "field 'tags_7' and method 'check7'");
    target.tags_7 = Utils.castView(view, R.id.tags_7, "field 'tags_7'", TextView.class);
    tags7ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.check7();
      }
    });
    target.userGridView = Utils.findRequiredViewAsType(source, R.id.userGridView, "field 'userGridView'", DragGrid.class);
    view = Utils.findRequiredView(source, R.id.tvDragDone, "field 'tvDragDone' and method 'dragDone'");
    target.tvDragDone = Utils.castView(view, R.id.tvDragDone, "field 'tvDragDone'", TextView.class);
    tvDragDoneClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.dragDone();
      }
    });
    // columnClose has a handler but no field, so only its listener is kept.
    view = Utils.findRequiredView(source, R.id.columnClose, "method 'close'");
    columnCloseClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.close();
      }
    });
  }

  @Override
  public void unbind() {
    ColumnActivity target = this.target;
    // A second unbind finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tags_2 = null;
    target.tags_6 = null;
    target.tags_7 = null;
    target.userGridView = null;
    target.tvDragDone = null;

    // Listeners are cleared so that the views no longer hold a reference to the activity through
    // them.
    tags2ClickView.setOnClickListener(null);
    tags2ClickView = null;
    tags6ClickView.setOnClickListener(null);
    tags6ClickView = null;
    tags7ClickView.setOnClickListener(null);
    tags7ClickView = null;
    tvDragDoneClickView.setOnClickListener(null);
    tvDragDoneClickView = null;
    columnCloseClickView.setOnClickListener(null);
    columnCloseClickView = null;
  }
}
