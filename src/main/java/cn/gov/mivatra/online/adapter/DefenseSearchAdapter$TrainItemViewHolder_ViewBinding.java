/*
 * Attaches the icon, title and count views of a TrainItemViewHolder found in the inflated item
 * layout, and detaches them again when unbind is called.
 */
package cn.gov.mivatra.online.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.gov.mivatra.R;

public class DefenseSearchAdapter$TrainItemViewHolder_ViewBinding implements Unbinder {
    private DefenseSearchAdapter.TrainItemViewHolder target;

    public DefenseSearchAdapter$TrainItemViewHolder_ViewBinding(DefenseSearchAdapter.TrainItemViewHolder target,
                                                                View source) {
        // Kept so that unbind clears the fields of this same holder later.
        this.target = target;

        target.searchTrainIcon = Utils.findRequiredViewAsType(source, R.id.searchTrainIcon, "field 'searchTrainIcon'", ImageView.class);
        target.searchTrainTitle = Utils.findRequiredViewAsType(source, R.id.searchTrainTitle, "field 'searchTrainTitle'", TextView.class);
        target.searchTrainCount = Utils.findRequiredViewAsType(source, R.id.searchTrainCount, "field 'searchTrainCount'", TextView.class);
    }

    @Override
    public void unbind() {
        DefenseSearchAdapter.TrainItemViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing this.target before the fields makes unbind one-shot; a later call hits the null
        // check above and throws IllegalStateException.
        this.target = null;

        target.searchTrainIcon = null;
        target.searchTrainTitle = null;
        target.searchTrainCount = null;
    }
}
