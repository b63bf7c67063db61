/*
 * Resolves the six views of a martyrs-item holder, one image view and five text views, and assigns
 * them to its fields; unbind sets them back to null and refuses to run a second time.
 */
package cn.gov.mivatra.daily.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.gov.mivatra.R;

import com.facebook.drawee.view.SimpleDraweeView;

public class NewsFragmentAdapter$MartyrsItemHolder_ViewBinding implements Unbinder {
  private NewsFragmentAdapter.MartyrsItemHolder target;

  public NewsFragmentAdapter$MartyrsItemHolder_ViewBinding(NewsFragmentAdapter.MartyrsItemHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws IllegalStateException, with the quoted field name in the
    // message, when the id is absent or the view cannot be cast to the given class.
    target.martyrsTitle = Utils.findRequiredViewAsType(source, R.id.martyrsTitle, "field 'martyrsTitle'", TextView.class);
    target.martyrsDescription = Utils.findRequiredViewAsType(source, R.id.martyrsDescription, "field 'martyrsDescription'", TextView.class);
    target.martyrsTag = Utils.findRequiredViewAsType(source, R.id.martyrsTag, "field 'martyrsTag'", TextView.class);
    target.martyrsComment = Utils.findRequiredViewAsType(source, R.id.martyrsComment, "field 'martyrsComment'", TextView.class);
    target.martyrsIcon = Utils.findRequiredViewAsType(source, R.id.martyrsIcon, "field 'martyrsIcon'", SimpleDraweeView.class);
    target.martyrsPraise = Utils.findRequiredViewAsType(source, R.id.martyrsPraise, "field 'martyrsPraise'", TextView.class);
  }

  @Override
  public void unbind() {
    // Copying the field to a local lets it be nulled before the views are cleared.
    NewsFragmentAdapter.MartyrsItemHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.martyrsTitle = null;
    target.martyrsDescription = null;
    target.martyrsTag = null;
    target.martyrsComment = null;
    target.martyrsIcon = null;
    target.martyrsPraise = null;
  }
}
