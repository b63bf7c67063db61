/*
 * Looks up the seven views of a ShowPicAdapter.CommonViewHolder by id under a given root view and
 * stores them in the holder's fields. unbind() sets those fields back to null. The constructor
 * must run first, and unbind can succeed only once.
 */
package cn.gov.mivatra.online.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.gov.mivatra.R;
import cn.gov.mivatra.widget.CircleImageView;

public class ShowPicAdapter$CommonViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being filled. It is null once unbind has run, which is how a repeated unbind is
   * detected.
   */
  private ShowPicAdapter.CommonViewHolder target;

  @UiThread
  public ShowPicAdapter$CommonViewHolder_ViewBinding(ShowPicAdapter.CommonViewHolder target,
      View source) {
    this.target = target;

    // Each lookup needs the id to exist under source with the stated type. The quoted field name
    // labels the error raised when it does not.
    target.showPicLayout = Utils.findRequiredViewAsType(source, R.id.showPicLayout, "field 'showPicLayout'", LinearLayout.class);
    target.showPicTime = Utils.findRequiredViewAsType(source, R.id.showPicTime, "field 'showPicTime'", TextView.class);
    target.showPicImg = Utils.findRequiredViewAsType(source, R.id.showPicImg, "field 'showPicImg'", ImageView.class);
    target.userImg = Utils.findRequiredViewAsType(source, R.id.userImg, "field 'userImg'", CircleImageView.class);
    target.showPicTitle = Utils.findRequiredViewAsType(source, R.id.showPicTitle, "field 'showPicTitle'", TextView.class);
    target.userName = Utils.findRequiredViewAsType(source, R.id.userName, "field 'userName'", TextView.class);
    target.userPraise = Utils.findRequiredViewAsType(source, R.id.userPraise, "field 'userPraise'", TextView.class);
  }

  @Override
  public void unbind() {
    ShowPicAdapter.CommonViewHolder target = this.target;
    // The field is read into a local and then nulled, so a second call reaches this check and
    // throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.showPicLayout = null;
    target.showPicTime = null;
    target.showPicImg = null;
    target.userImg = null;
    target.showPicTitle = null;
    target.userName = null;
    target.userPraise = null;
  }
}
