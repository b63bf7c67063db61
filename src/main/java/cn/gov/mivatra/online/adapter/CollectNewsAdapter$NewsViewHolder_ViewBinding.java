/*
 * Wires the seven view fields of CollectNewsAdapter.NewsViewHolder to children of the row view
 * passed in, and drops them again on unbind. ButterKnife.bind in the holder constructor creates
 * this object, so every field is set before the adapter's onBindViewHolder reads it. The news row
 * layout inflated in onCreateViewHolder must therefore contain all seven ids.
 */
package cn.gov.mivatra.online.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.gov.mivatra.R;
import cn.gov.mivatra.widget.CircleImageView;

public class CollectNewsAdapter$NewsViewHolder_ViewBinding implements Unbinder {

    /**
     * Set in the constructor and cleared first in unbind; null means the bindings are gone.
     */
    private CollectNewsAdapter.NewsViewHolder target;

    @UiThread
    public CollectNewsAdapter$NewsViewHolder_ViewBinding(CollectNewsAdapter.NewsViewHolder target, View source) {
        this.target = target;

        // Throws, with the quoted field name in the message, when the id is missing or the view
        // has another class.
        target.collectIcon = Utils.findRequiredViewAsType(source, R.id.collectIcon, "field 'collectIcon'", ImageView.class);
        target.collectTitle = Utils.findRequiredViewAsType(source, R.id.collectTitle, "field 'collectTitle'", TextView.class);
        target.collectTrainCount = Utils.findRequiredViewAsType(source, R.id.collectTrainCount, "field 'collectTrainCount'", TextView.class);
        target.collectTime = Utils.findRequiredViewAsType(source, R.id.collectTime, "field 'collectTime'", TextView.class);
        target.ll_collect = Utils.findRequiredViewAsType(source, R.id.ll_collect, "field 'll_collect'", LinearLayout.class);
        target.collect_user_icon = Utils.findRequiredViewAsType(source, R.id.collect_user_icon, "field 'collect_user_icon'", CircleImageView.class);
        target.collect_name = Utils.findRequiredViewAsType(source, R.id.collect_name, "field 'collect_name'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // Copies the reference so it can be nulled before the fields are cleared; a repeat call
        // then fails at the null check.
        CollectNewsAdapter.NewsViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.collectIcon = null;
        target.collectTitle = null;
        target.collectTrainCount = null;
        target.collectTime = null;
        target.ll_collect = null;
        target.collect_user_icon = null;
        target.collect_name = null;
    }
}
