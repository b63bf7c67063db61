/*
 * Binds the three views of a right-hand chat row (avatar, time, text) into the holder's fields and
 * clears them on unbind. The ids carry a 2 suffix, matching the separate right-hand layout. This
 * row has no sender view.
 */
package cn.gov.mivatra.daily.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.gov.mivatra.R;

import com.facebook.drawee.view.SimpleDraweeView;

public class ChatMsgListAdapter$MessageViewHolderRight_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, so a repeated unbind throws.
   */
  private ChatMsgListAdapter.MessageViewHolderRight target;

  public ChatMsgListAdapter$MessageViewHolderRight_ViewBinding(
      ChatMsgListAdapter.MessageViewHolderRight target, View source) {
    this.target = target;

    // Lookups fail if the row lacks the id or the view has another type.
    target.simpleDraweeView = Utils.findRequiredViewAsType(source, R.id.sdv_face2, "field 'simpleDraweeView'", SimpleDraweeView.class);
    target.tv_content_time = Utils.findRequiredViewAsType(source, R.id.tv_content_time2, "field 'tv_content_time'", TextView.class);
    target.tv_context = Utils.findRequiredViewAsType(source, R.id.tv_context2, "field 'tv_context'", TextView.class);
  }

  @Override
  public void unbind() {
    ChatMsgListAdapter.MessageViewHolderRight target = this.target;
    // Guards against clearing bindings twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.simpleDraweeView = null;
    target.tv_content_time = null;
    target.tv_context = null;
  }
}
