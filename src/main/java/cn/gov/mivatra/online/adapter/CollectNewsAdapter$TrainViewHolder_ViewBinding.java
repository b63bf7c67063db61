/*
 * Binds the two view fields of CollectNewsAdapter.TrainViewHolder, used for type "6" rows, to the
 * inflated row. unbind nulls them and can be called only once.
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

public class CollectNewsAdapter$TrainViewHolder_ViewBinding implements Unbinder {

    private CollectNewsAdapter.TrainViewHolder target;

    @UiThread
    public CollectNewsAdapter$TrainViewHolder_ViewBinding(CollectNewsAdapter.TrainViewHolder target, View source) {
        this.target = target;

        // Throws, naming the field, if the id is missing or the view is not the ImageView or
        // TextView asked for.
        target.collectTrainIcon = Utils.findRequiredViewAsType(source, R.id.collectTrainIcon, "field 'collectTrainIcon'", ImageView.class);
        target.collectTrainTitle = Utils.findRequiredViewAsType(source, R.id.collectTrainTitle, "field 'collectTrainTitle'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CollectNewsAdapter.TrainViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.collectTrainIcon = null;
        target.collectTrainTitle = null;
    }
}
