/*
 * Binds the title, icon, picture-count and time text views of a one-picture collection row to its
 * holder. unbind releases them again in the same order.
 */
package cn.gov.mivatra.daily.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.gov.mivatra.R;

import com.facebook.drawee.view.SimpleDraweeView;

public class CollectAdapter$OnePicItemHolder_ViewBinding implements Unbinder {
  private CollectAdapter.OnePicItemHolder target;

  public CollectAdapter$OnePicItemHolder_ViewBinding(CollectAdapter.OnePicItemHolder target,
      View source) {
    this.target = target;

    // Each lookup throws with the quoted field name if the id is missing from source or has
    // another view type.
    target.one_pic_item_title = Utils.findRequiredViewAsType(source, R.id.one_pic_item_title, "field 'one_pic_item_title'", TextView.class);
    target.mNewsIcon = Utils.findRequiredViewAsType(source, R.id.newsIcon, "field 'mNewsIcon'", SimpleDraweeView.class);
    target.tv_pic_count = Utils.findRequiredViewAsType(source, R.id.tv_pic_count, "field 'tv_pic_count'", TextView.class);
    // The adapter does not write to tv_comment_count in the one-picture branch.
    target.tv_comment_count = Utils.findRequiredViewAsType(source, R.id.tv_comment_count, "field 'tv_comment_count'", TextView.class);
  }

  @Override
  public void unbind() {
    CollectAdapter.OnePicItemHolder target = this.target;
    // The target is nulled before the fields, so a repeated call is caught at this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.one_pic_item_title = null;
    target.mNewsIcon = null;
    target.tv_pic_count = null;
    target.tv_comment_count = null;
  }
}
