/*
 * Connects MyCareFragment's xvMyCare and rl_no_comment fields to the views with matching ids when
 * ButterKnife.bind runs, and nulls them on unbind.
 */
package cn.gov.mivatra.online.ui.fragment.care;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.gov.mivatra.R;
import cn.jcodecraeer.xrecyclerview.XRecyclerView;

public class MyCareFragment_ViewBinding implements Unbinder {
  private MyCareFragment target;

  public MyCareFragment_ViewBinding(MyCareFragment target, View source) {
    this.target = target;

    // Each lookup throws if its id is absent or the view has another type.
    target.xvMyCare = Utils.findRequiredViewAsType(source, R.id.xv_my_care, "field 'xvMyCare'", XRecyclerView.class);
    target.rl_no_comment = Utils.findRequiredViewAsType(source, R.id.rl_no_comment, "field 'rl_no_comment'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    MyCareFragment target = this.target;
    // A second unbind throws, since target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.xvMyCare = null;
    target.rl_no_comment = null;
  }
}
