package cn.gov.mivatra.online.ui.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.gov.mivatra.R;
import cn.jcodecraeer.xrecyclerview.XRecyclerView;

import com.facebook.drawee.view.SimpleDraweeView;

/**
 * Assigns MissionListActivity's bound view fields and routes clicks on the back view to
 * target.back(). unbind reverses both.
 */
public class MissionListActivity_ViewBinding implements Unbinder {
    private MissionListActivity target;

    private View view2131296460;

    public MissionListActivity_ViewBinding(MissionListActivity target) {
        // Uses the window's decor view as the lookup root, so the content view must already be
        // set.
        this(target, target.getWindow().getDecorView());
    }

    public MissionListActivity_ViewBinding(final MissionListActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType fails when the id is missing from the layout or has another type.
        // The string names the field in that failure.
        target.svIamge = Utils.findRequiredViewAsType(source, R.id.sv_iamge, "field 'svIamge'", SimpleDraweeView.class);
        target.tvClassCategory = Utils.findRequiredViewAsType(source, R.id.tv_class_category, "field 'tvClassCategory'", TextView.class);
        target.tv_class_summary = Utils.findRequiredViewAsType(source, R.id.tv_class_summary, "field 'tv_class_summary'", TextView.class);
        target.tvCount = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tvCount'", TextView.class);
        target.rvClassList = Utils.findRequiredViewAsType(source, R.id.rv_class_list, "field 'rvClassList'", XRecyclerView.class);
        view = Utils.findRequiredView(source, R.id.back, "method 'back'");
        view2131296460 = view;
        // The debouncing listener ignores further clicks until the first one is handled, so rapid
        // taps call back() once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.back();
            }
        });
    }

    @Override
    public void unbind() {
        MissionListActivity target = this.target;
        // A second unbind throws instead of passing silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.svIamge = null;
        target.tvClassCategory = null;
        target.tv_class_summary = null;
        target.tvCount = null;
        target.rvClassList = null;

        // Removing the listener stops the kept view from holding the activity through it.
        view2131296460.setOnClickListener(null);
        view2131296460 = null;
    }
}
