/*
 * Fills the five view fields of CollectNewsAdapter.StateViewHolder from the row inflated for type
 * "7" and clears them in unbind. The object is built through ButterKnife.bind in the holder's
 * constructor, before any data is bound.
 */
package cn.gov.mivatra.online.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.gov.mivatra.R;
import cn.gov.mivatra.widget.CircleImageView;

public class CollectNewsAdapter$StateViewHolder_ViewBinding implements Unbinder {

    /**
     * Cleared by unbind; a null value here marks the bindings as released.
     */
    private CollectNewsAdapter.StateViewHolder target;

    @UiThread
    public CollectNewsAdapter$StateViewHolder_ViewBinding(CollectNewsAdapter.StateViewHolder target, View source) {
        this.target = target;

        // Each required lookup throws with the field name in its message when the layout lacks the
        // id or the view has the wrong class; collectUserImg must be a CircleImageView.
        target.collectPicImg = Utils.findRequiredViewAsType(source, R.id.collectPicImg, "field 'collectPicImg'", ImageView.class);
        target.collectPicTitle = Utils.findRequiredViewAsType(source, R.id.collectPicTitle, "field 'collectPicTitle'", TextView.class);
        target.collectUserImg = Utils.findRequiredViewAsType(source, R.id.collectUserImg, "field 'collectUserImg'", CircleImageView.class);
        target.collectUserName = Utils.findRequiredViewAsType(source, R.id.collectUserName, "field 'collectUserName'", TextView.class);
        target.collectUserPraise = Utils.findRequiredViewAsType(source, R.id.collectUserPraise, "field 'collectUserPraise'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CollectNewsAdapter.StateViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // After this, a second unbind hits the null check above and throws.
        this.target = null;

        target.collectPicImg = null;
        target.collectPicTitle = null;
        target.collectUserImg = null;
        target.collectUserName = null;
        target.collectUserPraise = null;
    }
}
