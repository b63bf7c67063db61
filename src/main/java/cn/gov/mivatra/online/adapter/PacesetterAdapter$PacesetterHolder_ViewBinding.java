/*
 * Connects a pacesetter row holder's icon, name, fan count, notice and picture list fields to the
 * views of its row layout by id, checking each view's class as it goes. A view that is missing or
 * of another class makes the constructor throw. unbind nulls target first and then all five
 * fields, so a second unbind throws instead of clearing again.
 */
package cn.gov.mivatra.online.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.gov.mivatra.R;
import cn.jcodecraeer.xrecyclerview.XRecyclerView;

import com.facebook.drawee.view.SimpleDraweeView;

public class PacesetterAdapter$PacesetterHolder_ViewBinding implements Unbinder {

  private PacesetterAdapter.PacesetterHolder target;

  public PacesetterAdapter$PacesetterHolder_ViewBinding(PacesetterAdapter.PacesetterHolder target,
      View source) {
    this.target = target;

    // The icon is looked up as a Fresco SimpleDraweeView, so the layout must use that class for
    // this id.
    target.iv_pacesetter_icon = Utils.findRequiredViewAsType(source, R.id.iv_pacesetter_icon, "field 'iv_pacesetter_icon'", SimpleDraweeView.class);
    target.tv_pacesetter_name = Utils.findRequiredViewAsType(source, R.id.tv_pacesetter_name, "field 'tv_pacesetter_name'", TextView.class);
    target.tv_pacesetter_fans = Utils.findRequiredViewAsType(source, R.id.tv_pacesetter_fans, "field 'tv_pacesetter_fans'", TextView.class);
    target.tv_notice = Utils.findRequiredViewAsType(source, R.id.tv_notice, "field 'tv_notice'", TextView.class);
    // The picture list must be an XRecyclerView in the layout; a plain RecyclerView with this id
    // fails the type check.
    target.rv_pacesetter_pics = Utils.findRequiredViewAsType(source, R.id.rv_pacesetter_pics, "field 'rv_pacesetter_pics'", XRecyclerView.class);
  }

  @Override
  public void unbind() {
    PacesetterAdapter.PacesetterHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_pacesetter_icon = null;
    target.tv_pacesetter_name = null;
    target.tv_pacesetter_fans = null;
    target.tv_notice = null;
    target.rv_pacesetter_pics = null;
  }
}
