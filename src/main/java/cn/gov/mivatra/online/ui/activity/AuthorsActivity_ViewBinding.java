/*
 * Finds the toolbar, title text and author list in the given root and stores them in the
 * AuthorsActivity fields; unbind clears them and can run only once.
 */
package cn.gov.mivatra.online.ui.activity;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.gov.mivatra.R;
import cn.jcodecraeer.xrecyclerview.XRecyclerView;

public class AuthorsActivity_ViewBinding implements Unbinder {
    private AuthorsActivity target;

    public AuthorsActivity_ViewBinding(AuthorsActivity target) {
        // The window's decor view is the search root when none is given.
        this(target, target.getWindow().getDecorView());
    }

    public AuthorsActivity_ViewBinding(AuthorsActivity target, View source) {
        this.target = target;

        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        // Each lookup throws if the id is missing or the view has another type, so a layout
        // mismatch fails at bind time.
        target.rv_authors = Utils.findRequiredViewAsType(source, R.id.rv_authors, "field 'rv_authors'", XRecyclerView.class);
    }

    @Override
    public void unbind() {
        AuthorsActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.toolbar = null;
        target.tvTitle = null;
        target.rv_authors = null;
    }
}
