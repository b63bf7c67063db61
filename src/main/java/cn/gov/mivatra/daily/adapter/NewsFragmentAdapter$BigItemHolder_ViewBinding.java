/*
 * Fills the six view fields of a big-item holder from an item view when it is constructed and
 * clears them in unbind. The target reference is nulled before the fields are, so a second unbind
 * finds it empty and throws instead of running again.
 */
package cn.gov.mivatra.daily.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.gov.mivatra.R;

import com.facebook.drawee.view.SimpleDraweeView;

public class NewsFragmentAdapter$BigItemHolder_ViewBinding implements Unbinder {
  private NewsFragmentAdapter.BigItemHolder target;

  /**
   * Each lookup below throws IllegalStateException naming the field if its id is missing or the
   * view has another type, so a layout without all six views fails here.
   */
  public NewsFragmentAdapter$BigItemHolder_ViewBinding(NewsFragmentAdapter.BigItemHolder target,
      View source) {
    this.target = target;

    target.tv_big_title = Utils.findRequiredViewAsType(source, R.id.tv_big_title, "field 'tv_big_title'", TextView.class);
    target.mNewsIcon = Utils.findRequiredViewAsType(source, R.id.newsIcon, "field 'mNewsIcon'", SimpleDraweeView.class);
    target.tv_big_description = Utils.findRequiredViewAsType(source, R.id.tv_big_description, "field 'tv_big_description'", TextView.class);
    target.tv_big_tag = Utils.findRequiredViewAsType(source, R.id.tv_big_tag, "field 'tv_big_tag'", TextView.class);
    target.tv_big_comment = Utils.findRequiredViewAsType(source, R.id.tv_big_comment, "field 'tv_big_comment'", TextView.class);
    target.tv_big_praise = Utils.findRequiredViewAsType(source, R.id.tv_big_praise, "field 'tv_big_praise'", TextView.class);
  }

  @Override
  public void unbind() {
    NewsFragmentAdapter.BigItemHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_big_title = null;
    target.mNewsIcon = null;
    target.tv_big_description = null;
    target.tv_big_tag = null;
    target.tv_big_comment = null;
    target.tv_big_praise = null;
  }
}
