/*
 * Binds MyFansFragment's fan list and empty-state layout from the inflated view into the
 * fragment's fields, and clears them again in unbind. If either id is missing or belongs to a view
 * of another type, the constructor throws, with the quoted field name in the message.
 */
package cn.gov.mivatra.online.ui.fragment;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.gov.mivatra.R;
import cn.jcodecraeer.xrecyclerview.XRecyclerView;

public class MyFansFragment_ViewBinding implements Unbinder {
  private MyFansFragment target;

  @UiThread
  public MyFansFragment_ViewBinding(MyFansFragment target, View source) {
    this.target = target;

    target.xvMyFans = Utils.findRequiredViewAsType(source, R.id.xv_my_fans, "field 'xvMyFans'", XRecyclerView.class);
    target.rl_no_comment = Utils.findRequiredViewAsType(source, R.id.rl_no_comment, "field 'rl_no_comment'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyFansFragment target = this.target;
    // A second unbind throws here because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.xvMyFans = null;
    target.rl_no_comment = null;
  }
}
