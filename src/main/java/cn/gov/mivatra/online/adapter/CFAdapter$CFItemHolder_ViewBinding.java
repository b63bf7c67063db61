/*
 * Binds the four row views of a follow-list item holder to their ids in the inflated row and
 * releases them again. The constructor looks up each required view by id, checks its type and
 * assigns it straight into the holder's fields. Unbind may run only once: it clears the holder
 * reference first and then nulls every field.
 */
package cn.gov.mivatra.online.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.gov.mivatra.R;
import cn.gov.mivatra.widget.CircleImageView;

public class CFAdapter$CFItemHolder_ViewBinding implements Unbinder {
  private CFAdapter.CFItemHolder target;

  public CFAdapter$CFItemHolder_ViewBinding(CFAdapter.CFItemHolder target, View source) {
    this.target = target;

    target.sv_user_icon = Utils.findRequiredViewAsType(source, R.id.sv_user_icon, "field 'sv_user_icon'", CircleImageView.class);
    target.tv_user_name = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tv_user_name'", TextView.class);
    target.tv_user_desc = Utils.findRequiredViewAsType(source, R.id.tv_user_desc, "field 'tv_user_desc'", TextView.class);
    target.iv_care = Utils.findRequiredViewAsType(source, R.id.iv_care, "field 'iv_care'", TextView.class);
  }

  @Override
  public void unbind() {
    CFAdapter.CFItemHolder target = this.target;
    // A second unbind throws because target was already nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.sv_user_icon = null;
    target.tv_user_name = null;
    target.tv_user_desc = null;
    target.iv_care = null;
  }
}
