/*
 * Binds the four view fields of an "add oil" row holder to views found by id under a root view,
 * and clears them again in unbind. The constructor sets all four fields. unbind empties the target
 * reference first and throws if it is already empty, so it can succeed only once per binding.
 */
package cn.gov.mivatra.online.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.gov.mivatra.R;
import cn.gov.mivatra.widget.CircleImageView;

public class MyAddOilAdapter$AddOilItemHolder_ViewBinding implements Unbinder {
  private MyAddOilAdapter.AddOilItemHolder target;

  public MyAddOilAdapter$AddOilItemHolder_ViewBinding(MyAddOilAdapter.AddOilItemHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view has another type, and names the field in
    // the message.
    target.sv_user_icon = Utils.findRequiredViewAsType(source, R.id.sv_user_icon, "field 'sv_user_icon'", CircleImageView.class);
    target.iv_pic = Utils.findRequiredViewAsType(source, R.id.iv_pic, "field 'iv_pic'", ImageView.class);
    target.tv_user_name = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tv_user_name'", TextView.class);
    target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
  }

  @Override
  public void unbind() {
    MyAddOilAdapter.AddOilItemHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.sv_user_icon = null;
    target.iv_pic = null;
    target.tv_user_name = null;
    target.tv_time = null;
  }
}
