/*
 * Binds the single title text view of a paper-text holder from its item view and clears it in
 * unbind; a second unbind throws IllegalStateException.
 */
package cn.gov.mivatra.daily.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.gov.mivatra.R;

public class NewsFragmentAdapter$PaperTextItemHolder_ViewBinding implements Unbinder {
  private NewsFragmentAdapter.PaperTextItemHolder target;

  public NewsFragmentAdapter$PaperTextItemHolder_ViewBinding(NewsFragmentAdapter.PaperTextItemHolder target,
      View source) {
    this.target = target;

    // Throws if the layout lacks this id or holds something other than a TextView under it.
    target.tv_paper_title = Utils.findRequiredViewAsType(source, R.id.tv_paper_title, "field 'tv_paper_title'", TextView.class);
  }

  @Override
  public void unbind() {
    NewsFragmentAdapter.PaperTextItemHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_paper_title = null;
  }
}
