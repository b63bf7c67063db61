/*
 * Binds the talent row holder's round avatar and three TextViews (name, sign and follow button)
 * from the item view. All four are nulled on unbind, which may run only once.
 */
package cn.gov.mivatra.online.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.gov.mivatra.R;
import cn.gov.mivatra.widget.CircleImageView;

public class TalentAdapter$CommonItemHolder_ViewBinding implements Unbinder {
  private TalentAdapter.CommonItemHolder target;

  public TalentAdapter$CommonItemHolder_ViewBinding(TalentAdapter.CommonItemHolder target,
      View source) {
    this.target = target;

    // The field names differ from the ids: talentImg comes from talentUserIcon, talentName from
    // talentUserName and talentDes from talentUserSign.
    target.talentImg = Utils.findRequiredViewAsType(source, R.id.talentUserIcon, "field 'talentImg'", CircleImageView.class);
    target.talentName = Utils.findRequiredViewAsType(source, R.id.talentUserName, "field 'talentName'", TextView.class);
    target.talentDes = Utils.findRequiredViewAsType(source, R.id.talentUserSign, "field 'talentDes'", TextView.class);
    target.talentCare = Utils.findRequiredViewAsType(source, R.id.talentCare, "field 'talentCare'", TextView.class);
  }

  @Override
  public void unbind() {
    TalentAdapter.CommonItemHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.talentImg = null;
    target.talentName = null;
    target.talentDes = null;
    target.talentCare = null;
  }
}
