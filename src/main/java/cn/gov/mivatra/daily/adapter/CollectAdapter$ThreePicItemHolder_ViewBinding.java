/*
 * Resolves the views of a three-picture collection row into its holder. These are a title, three
 * image slots, an image-count label and a time label. unbind clears all six and marks the binding
 * as used up.
 */
package cn.gov.mivatra.daily.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.gov.mivatra.R;

import com.facebook.drawee.view.SimpleDraweeView;

public class CollectAdapter$ThreePicItemHolder_ViewBinding implements Unbinder {
  private CollectAdapter.ThreePicItemHolder target;

  public CollectAdapter$ThreePicItemHolder_ViewBinding(CollectAdapter.ThreePicItemHolder target,
      View source) {
    this.target = target;

    // The lookups run in field order. The first missing or wrongly typed view throws, and the
    // holder is left partly filled.
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    // newsIcon1 to newsIcon3 receive the first, second and third entries of the item's image list
    // when the adapter binds the row.
    target.mNewsIcon1 = Utils.findRequiredViewAsType(source, R.id.newsIcon1, "field 'mNewsIcon1'", SimpleDraweeView.class);
    target.mNewsIcon2 = Utils.findRequiredViewAsType(source, R.id.newsIcon2, "field 'mNewsIcon2'", SimpleDraweeView.class);
    target.mNewsIcon3 = Utils.findRequiredViewAsType(source, R.id.newsIcon3, "field 'mNewsIcon3'", SimpleDraweeView.class);
    // tv_pic_count shows the total image count, such as "5图" for five images, even though only
    // three slots exist.
    target.tv_pic_count = Utils.findRequiredViewAsType(source, R.id.tv_pic_count, "field 'tv_pic_count'", TextView.class);
    target.tv_comment_count = Utils.findRequiredViewAsType(source, R.id.tv_comment_count, "field 'tv_comment_count'", TextView.class);
  }

  @Override
  public void unbind() {
    CollectAdapter.ThreePicItemHolder target = this.target;
    // Calling unbind twice throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_title = null;
    target.mNewsIcon1 = null;
    target.mNewsIcon2 = null;
    target.mNewsIcon3 = null;
    target.tv_pic_count = null;
    target.tv_comment_count = null;
  }
}
