/*
 * Looks up the fans screen's title, toolbar and list under a root view and stores them in the
 * activity's fields, which unbind sets back to null. A missing id makes the lookup fail in the
 * constructor.
 */
package cn.gov.mivatra.online.ui.activity;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.gov.mivatra.R;
import cn.jcodecraeer.xrecyclerview.XRecyclerView;

public class FansActivity_ViewBinding implements Unbinder {
    private FansActivity target;

    public FansActivity_ViewBinding(FansActivity target) {
        // The window's decor view serves as the lookup root.
        this(target, target.getWindow().getDecorView());
    }

    public FansActivity_ViewBinding(FansActivity target, View source) {
        this.target = target;

        target.fansToolbarTitle = Utils.findRequiredViewAsType(source, R.id.fansToolbarTitle, "field 'fansToolbarTitle'", TextView.class);
        target.fansToolbar = Utils.findRequiredViewAsType(source, R.id.fansToolbar, "field 'fansToolbar'", Toolbar.class);
        target.xvFans = Utils.findRequiredViewAsType(source, R.id.xv_fans, "field 'xvFans'", XRecyclerView.class);
    }

    @Override
    public void unbind() {
        FansActivity target = this.target;
        // A second unbind throws, because target is cleared on the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.fansToolbarTitle = null;
        target.fansToolbar = null;
        target.xvFans = null;
    }
}
