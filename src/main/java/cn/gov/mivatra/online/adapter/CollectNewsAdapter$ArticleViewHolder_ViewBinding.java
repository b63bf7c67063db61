/*
 * Connects each view field of CollectNewsAdapter.ArticleViewHolder to the matching child of an
 * inflated row, and later releases those references. The holder's constructor calls
 * ButterKnife.bind(this, itemView). That call finds this class by the holder's class name and runs
 * its constructor. unbind clears the same seven fields and can run only once per instance.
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

public class CollectNewsAdapter$ArticleViewHolder_ViewBinding implements Unbinder {

    /**
     * Holder whose fields are filled. unbind sets this to null so that a second unbind can detect
     * it.
     */
    private CollectNewsAdapter.ArticleViewHolder target;

    @UiThread
    public CollectNewsAdapter$ArticleViewHolder_ViewBinding(CollectNewsAdapter.ArticleViewHolder target, View source) {
        this.target = target;

        // Each lookup throws an exception naming the quoted field if the id is absent from source
        // or the view is not of the given class, so the article row layout must hold all seven
        // ids.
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
        CollectNewsAdapter.ArticleViewHolder target = this.target;
        // A second call finds target already null and throws, which makes unbind single-use.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Dropping the view references lets the holder outlive its views without keeping them
        // alive.
        target.collectIcon = null;
        target.collectTitle = null;
        target.collectTrainCount = null;
        target.collectTime = null;
        target.ll_collect = null;
        target.collect_user_icon = null;
        target.collect_name = null;
    }
}
