/*
 * Connects a notice row holder's title, content and time text fields to the views with those ids
 * inside the given source view, and later clears them. Each lookup checks the view's type, and a
 * view that is missing or of another type makes the constructor throw, so unbind runs at most once
 * per binding.
 */
package cn.gov.mivatra.online.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.gov.mivatra.R;

public class MyNoticeAdapter$NoticeItemHolder_ViewBinding implements Unbinder {

  private MyNoticeAdapter.NoticeItemHolder target;

  public MyNoticeAdapter$NoticeItemHolder_ViewBinding(MyNoticeAdapter.NoticeItemHolder target,
      View source) {
    this.target = target;

    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.tv_content = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tv_content'", TextView.class);
    target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
  }

  @Override
  public void unbind() {
    MyNoticeAdapter.NoticeItemHolder target = this.target;
    // The first unbind sets target to null, so a second call lands here and throws instead of
    // clearing fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_title = null;
    target.tv_content = null;
    target.tv_time = null;
  }
}
