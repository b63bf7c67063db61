/*
 * Fills the five view fields of a common collection row from its item view: icon, title, tag,
 * comment text and cover marker. unbind nulls each of them and then refuses to run a second time.
 */
package cn.gov.mivatra.daily.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.gov.mivatra.R;

import com.facebook.drawee.view.SimpleDraweeView;

public class CollectAdapter$CommonItemHolder_ViewBinding implements Unbinder {
  private CollectAdapter.CommonItemHolder target;

  public CollectAdapter$CommonItemHolder_ViewBinding(CollectAdapter.CommonItemHolder target,
      View source) {
    this.target = target;

    // The newsIcon id also appears in the big and one-picture rows. The lookup runs only inside
    // the given source view, so each row finds its own icon.
    target.mNewsIcon = Utils.findRequiredViewAsType(source, R.id.newsIcon, "field 'mNewsIcon'", SimpleDraweeView.class);
    target.mNewsTitle = Utils.findRequiredViewAsType(source, R.id.newsTitle, "field 'mNewsTitle'", TextView.class);
    target.newsTag = Utils.findRequiredViewAsType(source, R.id.newsTag, "field 'newsTag'", TextView.class);
    target.newsComment = Utils.findRequiredViewAsType(source, R.id.newsComment, "field 'newsComment'", TextView.class);
    // iv_cover is an ImageView that the adapter shows only for audio items.
    target.iv_cover = Utils.findRequiredViewAsType(source, R.id.iv_cover, "field 'iv_cover'", ImageView.class);
  }

  @Override
  public void unbind() {
    CollectAdapter.CommonItemHolder target = this.target;
    // unbind may run once per binding object. After that, target is null and any further call
    // throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mNewsIcon = null;
    target.mNewsTitle = null;
    target.newsTag = null;
    target.newsComment = null;
    target.iv_cover = null;
  }
}
