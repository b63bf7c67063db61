/*
 * Binds SettingsActivity's four view fields and wires three clickable views to its handlers: the
 * push switch calls openOrClosePush, the developer label calls toDeveloper and the clean-cache row
 * calls cleanVideoCache. Construction looks each view up under the given root and throws if one is
 * missing or of another type. unbind clears the fields and listeners and may run once.
 */
package cn.gov.mivatra.online.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.gov.mivatra.R;

/**
 * 设置界面
 */
public class SettingsActivity_ViewBinding implements Unbinder {
    /**
     * Nulled by unbind, which makes a repeated unbind fail at its guard.
     */
    private SettingsActivity target;

    /**
     * Kept so unbind can detach listeners; for the clean-cache row this is the only reference,
     * since the activity has no field for it.
     */
    private View viewPushSwitch;
    private View viewDeveloper;
    private View viewCleanCache;

    public SettingsActivity_ViewBinding(SettingsActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public SettingsActivity_ViewBinding(final SettingsActivity target, View source) {
        this.target = target;

        View view;
        target.tbSettings = Utils.findRequiredViewAsType(source, R.id.tb_settings, "field 'tbSettings'", Toolbar.class);
        // The push switch is both a field and a click source, so the view is found once and used
        // for both.
        view = Utils.findRequiredView(source, R.id.iv_pushSwitch, "field 'iv_pushSwitch' and method 'openOrClosePush'");
        target.iv_pushSwitch = Utils.castView(view, R.id.iv_pushSwitch, "field 'iv_pushSwitch'", ImageView.class);
        viewPushSwitch = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.openOrClosePush();
            }
        });
        target.tv_cacheSize = Utils.findRequiredViewAsType(source, R.id.tv_cache_size, "field 'tv_cacheSize'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tx_developer, "field 'tx_developer' and method 'toDeveloper'");
        target.tx_developer = Utils.castView(view, R.id.tx_developer, "field 'tx_developer'", TextView.class);
        viewDeveloper = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.toDeveloper();
            }
        });
        // The description lists only the method because this row has no activity field.
        view = Utils.findRequiredView(source, R.id.rl_clean_cache, "method 'cleanVideoCache'");
        viewCleanCache = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.cleanVideoCache();
            }
        });
    }

    @Override
    public void unbind() {
        SettingsActivity target = this.target;
        // A second unbind throws here because target was set to null on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tbSettings = null;
        target.iv_pushSwitch = null;
        target.tv_cacheSize = null;
        target.tx_developer = null;

        viewPushSwitch.setOnClickListener(null);
        viewPushSwitch = null;
        viewDeveloper.setOnClickListener(null);
        viewDeveloper = null;
        viewCleanCache.setOnClickListener(null);
        viewCleanCache = null;
    }
}
