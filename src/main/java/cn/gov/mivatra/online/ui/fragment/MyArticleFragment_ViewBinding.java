/*
 * Binds MyArticleFragment's article list and empty-state layout from the inflated view into the
 * fragment's fields, and unbind sets those fields back to null. A missing id, or a view of another
 * type, makes the constructor throw, with the quoted field name in the message.
 */
package cn.gov.mivatra.online.ui.fragment;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.gov.mivatra.R;
import cn.jcodecraeer.xrecyclerview.XRecyclerView;

public class MyArticleFragment_ViewBinding implements Unbinder {
  private MyArticleFragment target;

  @UiThread
  public MyArticleFragment_ViewBinding(MyArticleFragment target, View source) {
    this.target = target;

    target.xvMyArticle = Utils.findRequiredViewAsType(source, R.id.xv_my_article, "field 'xvMyArticle'", XRecyclerView.class);
    target.rl_no_comment = Utils.findRequiredViewAsType(source, R.id.rl_no_comment, "field 'rl_no_comment'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyArticleFragment target = this.target;
    // Blocks a second unbind, since target is already null after the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.xvMyArticle = null;
    target.rl_no_comment = null;
  }
}
