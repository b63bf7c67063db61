/*
 * Binds the image and text view of one category row into a CategoryViewHolder and clears them
 * later. The constructor looks each view up by id in the row's source view, and unbind sets both
 * fields back to null.
 */
package cn.gov.mivatra.online.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.gov.mivatra.R;

public class TheoryCategoryAdapter$CategoryViewHolder_ViewBinding implements Unbinder {
  private TheoryCategoryAdapter.CategoryViewHolder target;

  public TheoryCategoryAdapter$CategoryViewHolder_ViewBinding(
      TheoryCategoryAdapter.CategoryViewHolder target, View source) {
    this.target = target;

    target.iv_theory_category = Utils.findRequiredViewAsType(source, R.id.iv_theory_category, "field 'iv_theory_category'", ImageView.class);
    target.tv_theory_category = Utils.findRequiredViewAsType(source, R.id.tv_theory_category, "field 'tv_theory_category'", TextView.class);
  }

  @Override
  public void unbind() {
    TheoryCategoryAdapter.CategoryViewHolder target = this.target;
    // unbind may run only once per binding. A second call finds the target already null and throws
    // instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_theory_category = null;
    target.tv_theory_category = null;
  }
}
