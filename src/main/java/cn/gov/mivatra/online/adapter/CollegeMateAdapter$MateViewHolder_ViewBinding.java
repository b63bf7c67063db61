/*
 * Binds the three views of a college-mate row into the fields of a MateViewHolder by resource id,
 * and clears those fields again on unbind, which may run only once.
 */
package cn.gov.mivatra.online.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.gov.mivatra.R;
import cn.gov.mivatra.widget.CircleImageView;

public class CollegeMateAdapter$MateViewHolder_ViewBinding implements Unbinder {
  private CollegeMateAdapter.MateViewHolder target;

  public CollegeMateAdapter$MateViewHolder_ViewBinding(CollegeMateAdapter.MateViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType fails, naming the quoted field, when the id is missing from the row
    // or the view found is not of the given class.
    target.cv_college_mate = Utils.findRequiredViewAsType(source, R.id.cv_college_mate, "field 'cv_college_mate'", CircleImageView.class);
    target.iv_college_mate = Utils.findRequiredViewAsType(source, R.id.iv_college_mate, "field 'iv_college_mate'", ImageView.class);
    target.tv_college_mate = Utils.findRequiredViewAsType(source, R.id.tv_college_mate, "field 'tv_college_mate'", TextView.class);
  }

  @Override
  public void unbind() {
    CollegeMateAdapter.MateViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling the target before clearing the fields makes any second unbind hit the exception
    // above.
    this.target = null;

    target.cv_college_mate = null;
    target.iv_college_mate = null;
    target.tv_college_mate = null;
  }
}
