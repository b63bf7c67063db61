/*
 * Finds the four views of a draft row in the row's root view and stores them in the matching
 * ArticleItemHolder fields; unbind sets them back to null. ArticleItemHolder runs it through
 * ButterKnife.bind in its constructor, before any row is bound.
 */
package cn.gov.mivatra.online.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.gov.mivatra.R;

public class DraftAdapter$ArticleItemHolder_ViewBinding implements Unbinder {
  private DraftAdapter.ArticleItemHolder target;

  @UiThread
  public DraftAdapter$ArticleItemHolder_ViewBinding(DraftAdapter.ArticleItemHolder target,
      View source) {
    this.target = target;

    // Throws if the id is missing from the layout or the view is not of the given class; the
    // quoted text names the field in that error.
    target.draftRichTitle = Utils.findRequiredViewAsType(source, R.id.draftRichTitle, "field 'draftRichTitle'", TextView.class);
    target.draftContent = Utils.findRequiredViewAsType(source, R.id.draftContent, "field 'draftContent'", TextView.class);
    target.draftTime = Utils.findRequiredViewAsType(source, R.id.draftTime, "field 'draftTime'", TextView.class);
    target.draftImg = Utils.findRequiredViewAsType(source, R.id.draftImg, "field 'draftImg'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DraftAdapter.ArticleItemHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.draftRichTitle = null;
    target.draftContent = null;
    target.draftTime = null;
    target.draftImg = null;
  }
}
