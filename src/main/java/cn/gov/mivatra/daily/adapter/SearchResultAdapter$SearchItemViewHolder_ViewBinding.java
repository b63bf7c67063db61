/*
 * Butter Knife binding that finds the news icon, title and time views of a search result row by id
 * and stores them in the holder's fields; unbind sets them back to null. Each lookup fails if the
 * view is missing or of the wrong type, and the field name string is used in that error.
 */
package cn.gov.mivatra.daily.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.gov.mivatra.R;

import com.facebook.drawee.view.SimpleDraweeView;

public class SearchResultAdapter$SearchItemViewHolder_ViewBinding implements Unbinder {
  private SearchResultAdapter.SearchItemViewHolder target;

  public SearchResultAdapter$SearchItemViewHolder_ViewBinding(SearchResultAdapter.SearchItemViewHolder target,
      View source) {
    this.target = target;

    target.mNewsIcon = Utils.findRequiredViewAsType(source, R.id.newsIcon, "field 'mNewsIcon'", SimpleDraweeView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
  }

  @Override
  public void unbind() {
    SearchResultAdapter.SearchItemViewHolder target = this.target;
    // A second unbind throws, because the first sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mNewsIcon = null;
    target.tv_title = null;
    target.tv_time = null;
  }
}
