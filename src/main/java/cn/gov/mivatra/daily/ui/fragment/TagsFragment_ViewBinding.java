/*
 * Looks up the required OtherGridView in TagsFragment's layout and stores it in the fragment.
 * unbind clears that field and throws if called a second time.
 */
package cn.gov.mivatra.daily.ui.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.gov.mivatra.R;
import cn.gov.mivatra.widget.OtherGridView;

public class TagsFragment_ViewBinding implements Unbinder {
  private TagsFragment target;

  public TagsFragment_ViewBinding(TagsFragment target, View source) {
    this.target = target;

    target.otherGridView = Utils.findRequiredViewAsType(source, R.id.otherGridView, "field 'otherGridView'", OtherGridView.class);
  }

  @Override
  public void unbind() {
    TagsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.otherGridView = null;
  }
}
