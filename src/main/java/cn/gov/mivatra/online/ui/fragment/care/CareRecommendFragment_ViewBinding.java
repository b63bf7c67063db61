/*
 * Connects CareRecommendFragment's xvRecommendCare field to the XRecyclerView with id
 * xv_recommend_care when ButterKnife.bind runs, and nulls it on unbind.
 */
package cn.gov.mivatra.online.ui.fragment.care;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.gov.mivatra.R;
import cn.jcodecraeer.xrecyclerview.XRecyclerView;

public class CareRecommendFragment_ViewBinding implements Unbinder {
  private CareRecommendFragment target;

  public CareRecommendFragment_ViewBinding(CareRecommendFragment target, View source) {
    this.target = target;

    // Throws if the layout lacks that id or the view has another type.
    target.xvRecommendCare = Utils.findRequiredViewAsType(source, R.id.xv_recommend_care, "field 'xvRecommendCare'", XRecyclerView.class);
  }

  @Override
  public void unbind() {
    CareRecommendFragment target = this.target;
    // Unbinding twice throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.xvRecommendCare = null;
  }
}
