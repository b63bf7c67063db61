/*
 * Populates the seven view fields of a three-picture holder, a title, three image views and three
 * count labels, from the inflated item view, and nulls them in unbind. The stored target doubles
 * as a used flag: once unbind clears it, another call throws IllegalStateException.
 */
package cn.gov.mivatra.daily.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.gov.mivatra.R;

import com.facebook.drawee.view.SimpleDraweeView;

public class NewsFragmentAdapter$ThreePicItemHolder_ViewBinding implements Unbinder {
  private NewsFragmentAdapter.ThreePicItemHolder target;

  public NewsFragmentAdapter$ThreePicItemHolder_ViewBinding(NewsFragmentAdapter.ThreePicItemHolder target,
      View source) {
    this.target = target;

    // Any missing id or mismatched type throws here, before the holder constructor goes on to set
    // the first image's aspect ratio.
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    // The three images use separate ids numbered one to three, so a layout that has only the
    // single shared icon id fails these lookups.
    target.mNewsIcon1 = Utils.findRequiredViewAsType(source, R.id.newsIcon1, "field 'mNewsIcon1'", SimpleDraweeView.class);
    target.mNewsIcon2 = Utils.findRequiredViewAsType(source, R.id.newsIcon2, "field 'mNewsIcon2'", SimpleDraweeView.class);
    target.mNewsIcon3 = Utils.findRequiredViewAsType(source, R.id.newsIcon3, "field 'mNewsIcon3'", SimpleDraweeView.class);
    target.tv_pic_count = Utils.findRequiredViewAsType(source, R.id.tv_pic_count, "field 'tv_pic_count'", TextView.class);
    target.tv_praise_count = Utils.findRequiredViewAsType(source, R.id.tv_praise_count, "field 'tv_praise_count'", TextView.class);
    target.tv_comment_count = Utils.findRequiredViewAsType(source, R.id.tv_comment_count, "field 'tv_comment_count'", TextView.class);
  }

  @Override
  public void unbind() {
    NewsFragmentAdapter.ThreePicItemHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_title = null;
    target.mNewsIcon1 = null;
    target.mNewsIcon2 = null;
    target.mNewsIcon3 = null;
    target.tv_pic_count = null;
    target.tv_praise_count = null;
    target.tv_comment_count = null;
  }
}
