/*
 * Binds the four views of a class list row into the fields of a
 * ClassFragmentAdapter.ClassItemHolder and clears them again. The constructor fills the fields and
 * keeps the holder. unbind sets the fields to null and drops the holder, so it only works once per
 * binding.
 */
package cn.gov.mivatra.online.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.gov.mivatra.R;

import com.facebook.drawee.view.SimpleDraweeView;

public class ClassFragmentAdapter$ClassItemHolder_ViewBinding implements Unbinder {
  private ClassFragmentAdapter.ClassItemHolder target;

  /**
   * Each lookup uses ButterKnife's required-view helper, so a missing id or a view of another type
   * fails here and the message names the field.
   */
  public ClassFragmentAdapter$ClassItemHolder_ViewBinding(ClassFragmentAdapter.ClassItemHolder target,
      View source) {
    this.target = target;

    target.iv_item_bg = Utils.findRequiredViewAsType(source, R.id.iv_item_bg, "field 'iv_item_bg'", SimpleDraweeView.class);
    target.tv_class_title = Utils.findRequiredViewAsType(source, R.id.tv_class_title, "field 'tv_class_title'", TextView.class);
    target.tv_class_desc = Utils.findRequiredViewAsType(source, R.id.tv_class_desc, "field 'tv_class_desc'", TextView.class);
    target.tv_class_desc2 = Utils.findRequiredViewAsType(source, R.id.tv_class_desc2, "field 'tv_class_desc2'", TextView.class);
  }

  @Override
  public void unbind() {
    ClassFragmentAdapter.ClassItemHolder target = this.target;
    // Clearing target before the fields makes a second unbind throw rather than pass silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_item_bg = null;
    target.tv_class_title = null;
    target.tv_class_desc = null;
    target.tv_class_desc2 = null;
  }
}
