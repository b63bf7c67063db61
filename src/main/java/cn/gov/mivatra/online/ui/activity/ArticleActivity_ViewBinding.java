/*
 * Binds the title and list views into ArticleActivity and sends clicks on the back view to back().
 * unbind clears both fields and the back view's listener, and throws if called twice.
 */
package cn.gov.mivatra.online.ui.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.gov.mivatra.R;
import cn.jcodecraeer.xrecyclerview.XRecyclerView;

public class ArticleActivity_ViewBinding implements Unbinder {
    private ArticleActivity target;

    private View view7f0900cc;

    /**
     * Searches from the window's decor view, so it must run after setContentView.
     */
    public ArticleActivity_ViewBinding(ArticleActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public ArticleActivity_ViewBinding(final ArticleActivity target, View source) {
        this.target = target;

        View view;
        target.tv_state_title = Utils.findRequiredViewAsType(source, R.id.tv_state_title, "field 'tv_state_title'", TextView.class);
        target.rv_articles = Utils.findRequiredViewAsType(source, R.id.rv_articles, "field 'rv_articles'", XRecyclerView.class);
        // The back view gets a listener only; the activity has no field for it.
        view = Utils.findRequiredView(source, R.id.back, "method 'back'");
        view7f0900cc = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.back();
            }
        });
    }

    @Override
    public void unbind() {
        ArticleActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tv_state_title = null;
        target.rv_articles = null;

        view7f0900cc.setOnClickListener(null);
        view7f0900cc = null;
    }
}
