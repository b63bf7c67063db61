/*
 * Binds SearchActivity's four view fields and two click handlers for Butter Knife. The constructor
 * finds each view in the source tree, wires clicks on iv_cancel to cancel and clicks on back to
 * back, and keeps both clicked views so unbind can detach their listeners. unbind clears the
 * fields and listeners and throws on a second call.
 */
package cn.gov.mivatra.daily.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.gov.mivatra.R;
import cn.jcodecraeer.xrecyclerview.XRecyclerView;

public class SearchActivity_ViewBinding implements Unbinder {
  private SearchActivity target;

  private View view2131296939;

  private View view2131296460;

  public SearchActivity_ViewBinding(SearchActivity target) {
    // Searches from the window's decor view, so the ids must be in the content set by
    // setContentView.
    this(target, target.getWindow().getDecorView());
  }

  public SearchActivity_ViewBinding(final SearchActivity target, View source) {
    this.target = target;

    View view;
    target.et_search = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'et_search'", EditText.class);
    target.resultListView = Utils.findRequiredViewAsType(source, R.id.recycleView, "field 'resultListView'", XRecyclerView.class);
    target.ll_show_tips = Utils.findRequiredViewAsType(source, R.id.ll_show_tips, "field 'll_show_tips'", LinearLayout.class);
    // iv_cancel is both a field and a click target, so one lookup serves the cast field and the
    // listener.
    view = Utils.findRequiredView(source, R.id.iv_cancel, "field 'iv_cancel' and method 'cancel'");
    target.iv_cancel = Utils.castView(view, R.id.iv_cancel, "field 'iv_cancel'", ImageView.class);
    view2131296939 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.cancel();
      }
    });
    view = Utils.findRequiredView(source, R.id.back, "method 'back'");
    view2131296460 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
  }

  @Override
  public void unbind() {
    SearchActivity target = this.target;
    // Nulling target first makes any later unbind throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.et_search = null;
    target.resultListView = null;
    target.ll_show_tips = null;
    target.iv_cancel = null;

    view2131296939.setOnClickListener(null);
    view2131296939 = null;
    view2131296460.setOnClickListener(null);
    view2131296460 = null;
  }
}
