/*
 * Fills a NewsItemViewHolder's icon, title and time fields from the item view by id when
 * constructed, and nulls them again on unbind.
 */
package cn.gov.mivatra.online.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.gov.mivatra.R;

public class DefenseSearchAdapter$NewsItemViewHolder_ViewBinding implements Unbinder {
    private DefenseSearchAdapter.NewsItemViewHolder target;

    public DefenseSearchAdapter$NewsItemViewHolder_ViewBinding(DefenseSearchAdapter.NewsItemViewHolder target,
                                                               View source) {
        this.target = target;

        // Each lookup passes a field description that ButterKnife puts in its error message if
        // this id is missing from the layout.
        target.searchNewsIcon = Utils.findRequiredViewAsType(source, R.id.searchNewsIcon, "field 'searchNewsIcon'", ImageView.class);
        target.searchNewsTitle = Utils.findRequiredViewAsType(source, R.id.searchNewsTitle, "field 'searchNewsTitle'", TextView.class);
        target.searchNewsTime = Utils.findRequiredViewAsType(source, R.id.searchNewsTime, "field 'searchNewsTime'", TextView.class);
    }

    @Override
    public void unbind() {
        DefenseSearchAdapter.NewsItemViewHolder target = this.target;
        // Guards against a second release: target was cleared on the first call, so a repeated
        // call throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.searchNewsIcon = null;
        target.searchNewsTitle = null;
        target.searchNewsTime = null;
    }
}
