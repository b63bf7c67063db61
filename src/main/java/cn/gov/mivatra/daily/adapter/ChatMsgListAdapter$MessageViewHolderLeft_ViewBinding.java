/*
 * Binds the four views of a left-hand chat row into the holder's fields and clears them again. The
 * constructor looks up each view by id in the inflated row. unbind nulls the fields and throws if
 * it is called a second time.
 */
package cn.gov.mivatra.daily.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.gov.mivatra.R;

import com.facebook.drawee.view.SimpleDraweeView;

public class ChatMsgListAdapter$MessageViewHolderLeft_ViewBinding implements Unbinder {
  /**
   * Holder being filled; unbind sets it to null, which is how a repeat unbind is detected.
   */
  private ChatMsgListAdapter.MessageViewHolderLeft target;

  public ChatMsgListAdapter$MessageViewHolderLeft_ViewBinding(
      ChatMsgListAdapter.MessageViewHolderLeft target, View source) {
    this.target = target;

    // Each lookup needs the id to exist in the row with the given view type; the string names the
    // field in the failure message.
    target.simpleDraweeView = Utils.findRequiredViewAsType(source, R.id.sdv_face, "field 'simpleDraweeView'", SimpleDraweeView.class);
    target.tv_sender = Utils.findRequiredViewAsType(source, R.id.tv_sender, "field 'tv_sender'", TextView.class);
    target.tv_content_time = Utils.findRequiredViewAsType(source, R.id.tv_content_time, "field 'tv_content_time'", TextView.class);
    target.tv_context = Utils.findRequiredViewAsType(source, R.id.tv_context, "field 'tv_context'", TextView.class);
  }

  @Override
  public void unbind() {
    ChatMsgListAdapter.MessageViewHolderLeft target = this.target;
    // A second unbind finds target already null and throws rather than doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.simpleDraweeView = null;
    target.tv_sender = null;
    target.tv_content_time = null;
    target.tv_context = null;
  }
}
