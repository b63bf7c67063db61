/*
 * Binds the title, image, picture-count, comment-count and praise-count views of a one-picture
 * holder from its item view and clears them in unbind, which throws if called again.
 */
package cn.gov.mivatra.daily.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.gov.mivatra.R;

import com.facebook.drawee.view.SimpleDraweeView;

public class NewsFragmentAdapter$OnePicItemHolder_ViewBinding implements Unbinder {
  private NewsFragmentAdapter.OnePicItemHolder target;

  public NewsFragmentAdapter$OnePicItemHolder_ViewBinding(NewsFragmentAdapter.OnePicItemHolder target,
      View source) {
    this.target = target;

    target.one_pic_item_title = Utils.findRequiredViewAsType(source, R.id.one_pic_item_title, "field 'one_pic_item_title'", TextView.class);
    // Unlike the three-picture holder, only one image is looked up, under the shared icon id.
    target.mNewsIcon = Utils.findRequiredViewAsType(source, R.id.newsIcon, "field 'mNewsIcon'", SimpleDraweeView.class);
    // The picture-count and comment-count ids are also used by the three-picture holder.
    target.tv_pic_count = Utils.findRequiredViewAsType(source, R.id.tv_pic_count, "field 'tv_pic_count'", TextView.class);
    target.tv_comment_count = Utils.findRequiredViewAsType(source, R.id.tv_comment_count, "field 'tv_comment_count'", TextView.class);
    target.one_pic_praise_count = Utils.findRequiredViewAsType(source, R.id.one_pic_praise_count, "field 'one_pic_praise_count'", TextView.class);
  }

  @Override
  public void unbind() {
    NewsFragmentAdapter.OnePicItemHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.one_pic_item_title = null;
    target.mNewsIcon = null;
    target.tv_pic_count = null;
    target.tv_comment_count = null;
    target.one_pic_praise_count = null;
  }
}
