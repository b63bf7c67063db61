/*
 * Looks up the five child views of a big-image collection row by resource id and stores them in
 * the matching holder fields. unbind later clears those fields and this object's own reference, so
 * the holder no longer keeps the views.
 */
package cn.gov.mivatra.daily.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.gov.mivatra.R;

import com.facebook.drawee.view.SimpleDraweeView;

public class CollectAdapter$BigItemHolder_ViewBinding implements Unbinder {
  private CollectAdapter.BigItemHolder target;

  public CollectAdapter$BigItemHolder_ViewBinding(CollectAdapter.BigItemHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from source or the view is not a
    // TextView. The quoted field name is used in that error message.
    target.tv_big_title = Utils.findRequiredViewAsType(source, R.id.tv_big_title, "field 'tv_big_title'", TextView.class);
    target.mNewsIcon = Utils.findRequiredViewAsType(source, R.id.newsIcon, "field 'mNewsIcon'", SimpleDraweeView.class);
    target.tv_big_description = Utils.findRequiredViewAsType(source, R.id.tv_big_description, "field 'tv_big_description'", TextView.class);
    target.tv_big_tag = Utils.findRequiredViewAsType(source, R.id.tv_big_tag, "field 'tv_big_tag'", TextView.class);
    target.tv_big_comment = Utils.findRequiredViewAsType(source, R.id.tv_big_comment, "field 'tv_big_comment'", TextView.class);
  }

  @Override
  public void unbind() {
    CollectAdapter.BigItemHolder target = this.target;
    // A second unbind call fails here, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_big_title = null;
    target.mNewsIcon = null;
    target.tv_big_description = null;
    target.tv_big_tag = null;
    target.tv_big_comment = null;
  }
}
