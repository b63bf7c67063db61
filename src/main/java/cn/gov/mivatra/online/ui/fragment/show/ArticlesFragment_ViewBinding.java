/*
 * Binds the rv_articles view into ArticlesFragment.rv_articles when constructed and clears that
 * field on unbind.
 */
package cn.gov.mivatra.online.ui.fragment.show;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.gov.mivatra.R;
import cn.jcodecraeer.xrecyclerview.XRecyclerView;

public class ArticlesFragment_ViewBinding implements Unbinder {
  private ArticlesFragment target;

  public ArticlesFragment_ViewBinding(ArticlesFragment target, View source) {
    this.target = target;

    target.rv_articles = Utils.findRequiredViewAsType(source, R.id.rv_articles, "field 'rv_articles'", XRecyclerView.class);
  }

  @Override
  public void unbind() {
    ArticlesFragment target = this.target;
    // Target is cleared on the first unbind, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv_articles = null;
  }
}
