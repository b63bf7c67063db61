/*
 * Binds the title, cover, tag, comment count and the collect and share icons of a live-item holder
 * to views in the item layout, and nulls them again in unbind.
 */
package cn.gov.mivatra.daily.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.gov.mivatra.R;

import com.facebook.drawee.view.SimpleDraweeView;

public class NewsFragmentAdapter$LiveItemHolder_ViewBinding implements Unbinder {
  private NewsFragmentAdapter.LiveItemHolder target;

  public NewsFragmentAdapter$LiveItemHolder_ViewBinding(NewsFragmentAdapter.LiveItemHolder target,
      View source) {
    // The target is kept so unbind can find it later; the lookups below throw
    // IllegalStateException for a missing id or a wrong view type.
    this.target = target;

    target.live_item_title = Utils.findRequiredViewAsType(source, R.id.live_item_title, "field 'live_item_title'", TextView.class);
    target.live_cover = Utils.findRequiredViewAsType(source, R.id.live_cover, "field 'live_cover'", SimpleDraweeView.class);
    target.liveTag = Utils.findRequiredViewAsType(source, R.id.liveTag, "field 'liveTag'", TextView.class);
    target.liveComment = Utils.findRequiredViewAsType(source, R.id.liveComment, "field 'liveComment'", TextView.class);
    target.liveCollect = Utils.findRequiredViewAsType(source, R.id.liveCollect, "field 'liveCollect'", ImageView.class);
    target.liveShare = Utils.findRequiredViewAsType(source, R.id.liveShare, "field 'liveShare'", ImageView.class);
  }

  @Override
  public void unbind() {
    NewsFragmentAdapter.LiveItemHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the stored target first makes any later unbind call hit the check above and throw.
    this.target = null;

    target.live_item_title = null;
    target.live_cover = null;
    target.liveTag = null;
    target.liveComment = null;
    target.liveCollect = null;
    target.liveShare = null;
  }
}
