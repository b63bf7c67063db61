/*
 * Attaches the search fragment's empty-state image and result list to the views with ids iv_empty
 * and searchRV inside a given view, and detaches them again on unbind. The lookup fails with an
 * exception if either id is missing or points to a view of another type.
 */
package cn.gov.mivatra.online.ui.fragment.search;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.gov.mivatra.R;
import cn.jcodecraeer.xrecyclerview.XRecyclerView;

public class NewSearchFragment_ViewBinding implements Unbinder {
    private NewSearchFragment target;

    @UiThread
    public NewSearchFragment_ViewBinding(NewSearchFragment target, View source) {
        this.target = target;

        target.iv_empty = Utils.findRequiredViewAsType(source, R.id.iv_empty, "field 'iv_empty'", ImageView.class);
        target.searchRV = Utils.findRequiredViewAsType(source, R.id.searchRV, "field 'searchRV'", XRecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        NewSearchFragment target = this.target;
        // Unbinding twice throws, because the first call clears the target reference.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.iv_empty = null;
        target.searchRV = null;
    }
}
