/*
 * Connects OtherUserStateFragment's two @BindView fields to the views with matching ids in the
 * inflated layout and nulls them on unbind; ButterKnife.bind in the fragment builds it.
 */
package cn.gov.mivatra.online.ui.fragment;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.gov.mivatra.R;
import cn.jcodecraeer.xrecyclerview.XRecyclerView;

public class OtherUserStateFragment_ViewBinding implements Unbinder {
  private OtherUserStateFragment target;

  public OtherUserStateFragment_ViewBinding(OtherUserStateFragment target, View source) {
    this.target = target;

    // Throws if the layout has no view with that id or the view is not an XRecyclerView.
    target.xvMyState = Utils.findRequiredViewAsType(source, R.id.xv_my_state, "field 'xvMyState'", XRecyclerView.class);
    target.rl_no_comment = Utils.findRequiredViewAsType(source, R.id.rl_no_comment, "field 'rl_no_comment'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    OtherUserStateFragment target = this.target;
    // A second unbind throws, since target is cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.xvMyState = null;
    target.rl_no_comment = null;
  }
}
