/*
 * Connects SkillFragment's annotated fields and its click handler to views in the inflated layout,
 * and later undoes that link. The constructor looks up each view by id and routes clicks on the
 * schedule row to schedule(). unbind clears the fields and the listener, and it may run only once
 * per binding.
 */
package cn.gov.mivatra.online.ui.fragment.train;

import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.gov.mivatra.R;

import com.flyco.tablayout.CommonTabLayout;

public class SkillFragment_ViewBinding implements Unbinder {
    private SkillFragment target;

    /**
     * Kept so that unbind can detach the click listener from the schedule row.
     */
    private View view7f0904a2;

    public SkillFragment_ViewBinding(final SkillFragment target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws if the id is absent from the layout or the view is of
        // another type, so the layout and these field types must stay in step.
        target.tvTimeCount = Utils.findRequiredViewAsType(source, R.id.tv_time_count, "field 'tvTimeCount'", TextView.class);
        target.ctClassCategory = Utils.findRequiredViewAsType(source, R.id.ct_class_category, "field 'ctClassCategory'", CommonTabLayout.class);
        target.vpClass = Utils.findRequiredViewAsType(source, R.id.vp_class, "field 'vpClass'", ViewPager.class);
        target.tvFinishCount = Utils.findRequiredViewAsType(source, R.id.tv_finishCount, "field 'tvFinishCount'", TextView.class);
        target.tvCount = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tvCount'", TextView.class);
        target.tvConsume = Utils.findRequiredViewAsType(source, R.id.tv_consume, "field 'tvConsume'", TextView.class);
        view = Utils.findRequiredView(source, R.id.rl_schedule, "method 'schedule'");
        view7f0904a2 = view;
        // DebouncingOnClickListener drops clicks that arrive right after one it has handled, so a
        // quick double tap runs schedule() once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.schedule();
            }
        });
    }

    @Override
    public void unbind() {
        SkillFragment target = this.target;
        // A second unbind fails here because the first one set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvTimeCount = null;
        target.ctClassCategory = null;
        target.vpClass = null;
        target.tvFinishCount = null;
        target.tvCount = null;
        target.tvConsume = null;

        view7f0904a2.setOnClickListener(null);
        view7f0904a2 = null;
    }
}
