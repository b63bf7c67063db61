/*
 * Wires the six views of a common-item holder, including the cover overlay image, from the
 * inflated item view and releases them in unbind, which may run only once per binding.
 */
package cn.gov.mivatra.daily.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.gov.mivatra.R;

import com.facebook.drawee.view.SimpleDraweeView;

public class NewsFragmentAdapter$CommonItemHolder_ViewBinding implements Unbinder {
  private NewsFragmentAdapter.CommonItemHolder target;

  /**
   * Lookups run in field order; the first missing or mistyped view throws IllegalStateException
   * and leaves the later fields unset.
   */
  public NewsFragmentAdapter$CommonItemHolder_ViewBinding(NewsFragmentAdapter.CommonItemHolder target,
      View source) {
    this.target = target;

    target.mNewsIcon = Utils.findRequiredViewAsType(source, R.id.newsIcon, "field 'mNewsIcon'", SimpleDraweeView.class);
    target.mNewsTitle = Utils.findRequiredViewAsType(source, R.id.newsTitle, "field 'mNewsTitle'", TextView.class);
    target.newsTag = Utils.findRequiredViewAsType(source, R.id.newsTag, "field 'newsTag'", TextView.class);
    target.newsComment = Utils.findRequiredViewAsType(source, R.id.newsComment, "field 'newsComment'", TextView.class);
    target.iv_cover = Utils.findRequiredViewAsType(source, R.id.iv_cover, "field 'iv_cover'", ImageView.class);
    target.praiseCount = Utils.findRequiredViewAsType(source, R.id.praiseCount, "field 'praiseCount'", TextView.class);
  }

  @Override
  public void unbind() {
    NewsFragmentAdapter.CommonItemHolder target = this.target;
    // A null target means unbind already ran, so a repeated call throws rather than passing
    // silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mNewsIcon = null;
    target.mNewsTitle = null;
    target.newsTag = null;
    target.newsComment = null;
    target.iv_cover = null;
    target.praiseCount = null;
  }
}
