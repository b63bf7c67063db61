/*
 * Connects a CacheManagerActivity to its layout: it finds the toolbar and the two size labels, and
 * wires the two clean rows so a click on the video row calls cleanVideoCache and a click on the
 * other row calls cleanCache. The row views are kept in fields only so unbind can detach their
 * listeners; unbind clears everything and throws if run twice.
 */
package cn.gov.mivatra.online.ui.activity;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.gov.mivatra.R;

public class CacheManagerActivity_ViewBinding implements Unbinder {
    private CacheManagerActivity target;

    private View view7f09048d;
    private View view7f09048c;

    public CacheManagerActivity_ViewBinding(CacheManagerActivity target) {
        // With no root given, lookups search the window's decor view.
        this(target, target.getWindow().getDecorView());
    }

    public CacheManagerActivity_ViewBinding(final CacheManagerActivity target, View source) {
        this.target = target;

        View view;
        target.tb_caches = Utils.findRequiredViewAsType(source, R.id.tb_caches, "field 'tb_caches'", Toolbar.class);
        target.tvVideoSize = Utils.findRequiredViewAsType(source, R.id.tv_video_size, "field 'tvVideoSize'", TextView.class);
        target.tvOtherSize = Utils.findRequiredViewAsType(source, R.id.tv_other_size, "field 'tvOtherSize'", TextView.class);
        view = Utils.findRequiredView(source, R.id.rl_clean_video, "method 'cleanVideoCache'");
        view7f09048d = view;
        // The debouncing listener drops repeated clicks that come too close together, which keeps
        // a double tap from starting two clean tasks at once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.cleanVideoCache();
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_clean_other, "method 'cleanCache'");
        view7f09048c = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.cleanCache();
            }
        });
    }

    @Override
    public void unbind() {
        CacheManagerActivity target = this.target;
        // target doubles as the marker that bindings are still in place.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tb_caches = null;
        target.tvVideoSize = null;
        target.tvOtherSize = null;

        // Detaching the listeners removes the views' reference to the activity through these
        // anonymous classes.
        view7f09048d.setOnClickListener(null);
        view7f09048d = null;
        view7f09048c.setOnClickListener(null);
        view7f09048c = null;
    }
}
