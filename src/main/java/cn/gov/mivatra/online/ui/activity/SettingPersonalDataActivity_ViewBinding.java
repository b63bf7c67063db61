/*
 * Connects a SettingPersonalDataActivity's fields to views in its layout and sends clicks on eight
 * views to its one onViewClicked handler. The constructor looks up each required view by id, casts
 * it to the field's type and keeps a reference to every clickable view. unbind reverses that by
 * nulling the activity's fields and detaching each stored listener. The binding has to be created
 * after the activity's layout is set, because ButterKnife throws when a required id is missing,
 * and unbind may be called only once.
 */
package cn.gov.mivatra.online.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.gov.mivatra.R;
import cn.gov.mivatra.widget.CircleImageView;

/**
 * 展示个人基本信息界面
 */

public class SettingPersonalDataActivity_ViewBinding implements Unbinder {
    /**
     * Activity being bound; unbind sets it to null, which is how a second unbind call is detected.
     */
    private SettingPersonalDataActivity target;

    /**
     * Clickable views kept only so unbind can detach their listeners; the height, weight, account
     * and security, birthday and sex rows are held nowhere else, as the activity has no field for
     * them.
     */
    private View viewUserPhoto;
    private View viewBirthdayTV;
    private View viewSchoolTV;
    private View viewHeight;
    private View viewWeight;
    private View viewAccountAndSecurity;
    private View viewBirthday;
    private View viewSex;

    public SettingPersonalDataActivity_ViewBinding(SettingPersonalDataActivity target) {
        // Uses the window's decor view as the search root, so the activity's content view must
        // already be set when this runs.
        this(target, target.getWindow().getDecorView());
    }

    public SettingPersonalDataActivity_ViewBinding(final SettingPersonalDataActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws if the id is absent or the view is not of the given class;
        // the quoted text names the field in that error.
        target.personalDataToolbar = Utils.findRequiredViewAsType(source, R.id.personalDataToolbar, "field 'personalDataToolbar'", Toolbar.class);
        // userPhoto is both a field and a click source, so the view is found once, then cast for
        // the field, and the same View object gets the listener.
        view = Utils.findRequiredView(source, R.id.userPhoto, "field 'userPhoto' and method 'onViewClicked'");
        target.userPhoto = Utils.castView(view, R.id.userPhoto, "field 'userPhoto'", CircleImageView.class);
        viewUserPhoto = view;
        // A DebouncingOnClickListener ignores a click that comes before the main thread has run
        // its reset after the previous click, so a quick double tap reaches onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // Every listener here forwards the clicked view, so onViewClicked has to tell the
                // eight sources apart by the view's id.
                target.onViewClicked(p0);
            }
        });
        target.userNameET = Utils.findRequiredViewAsType(source, R.id.userNameET, "field 'userNameET'", EditText.class);
        view = Utils.findRequiredView(source, R.id.birthdayTV, "field 'birthdayTV' and method 'onViewClicked'");
        target.birthdayTV = Utils.castView(view, R.id.birthdayTV, "field 'birthdayTV'", TextView.class);
        viewBirthdayTV = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // heightET and weightET are cast to TextView, so the activity fields must be declared as
        // TextView or a supertype of it.
        target.heightET = Utils.findRequiredViewAsType(source, R.id.heightET, "field 'heightET'", TextView.class);
        target.weightET = Utils.findRequiredViewAsType(source, R.id.weightET, "field 'weightET'", TextView.class);
        view = Utils.findRequiredView(source, R.id.schoolTV, "field 'schoolTV' and method 'onViewClicked'");
        target.schoolTV = Utils.castView(view, R.id.schoolTV, "field 'schoolTV'", TextView.class);
        viewSchoolTV = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.signET = Utils.findRequiredViewAsType(source, R.id.signET, "field 'signET'", EditText.class);
        target.tv_sex = Utils.findRequiredViewAsType(source, R.id.tv_sex, "field 'tv_sex'", TextView.class);
        // The description names only the method because these rows are bound for clicks alone and
        // no activity field receives them.
        view = Utils.findRequiredView(source, R.id.rl_hight, "method 'onViewClicked'");
        viewHeight = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_weight, "method 'onViewClicked'");
        viewWeight = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.accountAndSecurity, "method 'onViewClicked'");
        viewAccountAndSecurity = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_birthday, "method 'onViewClicked'");
        viewBirthday = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_sex, "method 'onViewClicked'");
        viewSex = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        // Copies target to a local before clearing the field so the rest of the method can still
        // reach the activity.
        SettingPersonalDataActivity target = this.target;
        // A second call finds target already null and throws here instead of touching views that
        // were cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.personalDataToolbar = null;
        target.userPhoto = null;
        target.userNameET = null;
        target.birthdayTV = null;
        target.heightET = null;
        target.weightET = null;
        target.schoolTV = null;
        target.signET = null;
        target.tv_sex = null;

        // Removing each listener drops the anonymous class that captured the final target, so the
        // views no longer keep the activity reachable; nulling the stored view then releases the
        // view itself.
        viewUserPhoto.setOnClickListener(null);
        viewUserPhoto = null;
        viewBirthdayTV.setOnClickListener(null);
        viewBirthdayTV = null;
        viewSchoolTV.setOnClickListener(null);
        viewSchoolTV = null;
        viewHeight.setOnClickListener(null);
        viewHeight = null;
        viewWeight.setOnClickListener(null);
        viewWeight = null;
        viewAccountAndSecurity.setOnClickListener(null);
        viewAccountAndSecurity = null;
        viewBirthday.setOnClickListener(null);
        viewBirthday = null;
        viewSex.setOnClickListener(null);
        viewSex = null;
    }
}
