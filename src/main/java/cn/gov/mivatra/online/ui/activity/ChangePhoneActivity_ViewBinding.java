/*
 * Connects a ChangePhoneActivity to its layout. The toolbar is only looked up; the two inputs, the
 * get-code text and the submit text are each found once, cast to their field type, stored in the
 * activity and given a debouncing click listener that forwards to onViewClicked. The same views
 * are kept in fields so unbind can remove those listeners; unbind nulls the activity fields,
 * detaches all four listeners and refuses to run a second time.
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

public class ChangePhoneActivity_ViewBinding implements Unbinder {
    private ChangePhoneActivity target;

    private View view7f09013c;
    private View view7f09013a;
    private View view7f09023f;
    private View view7f09013b;

    public ChangePhoneActivity_ViewBinding(ChangePhoneActivity target) {
        // The window's decor view is the search root when no view is passed.
        this(target, target.getWindow().getDecorView());
    }

    public ChangePhoneActivity_ViewBinding(final ChangePhoneActivity target, View source) {
        this.target = target;

        View view;
        target.changePhoneToolbar = Utils.findRequiredViewAsType(source, R.id.changePhoneToolbar, "field 'changePhoneToolbar'", Toolbar.class);
        // One lookup serves both the field and the click binding; castView throws if the view is
        // not of the field's type.
        view = Utils.findRequiredView(source, R.id.changePhoneET, "field 'changePhoneET' and method 'onViewClicked'");
        target.changePhoneET = Utils.castView(view, R.id.changePhoneET, "field 'changePhoneET'", EditText.class);
        view7f09013c = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // All four listeners call the same onViewClicked, which uses the view's id to pick
                // the action.
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.changePhCodeET, "field 'changePhCodeET' and method 'onViewClicked'");
        target.changePhCodeET = Utils.castView(view, R.id.changePhCodeET, "field 'changePhCodeET'", EditText.class);
        view7f09013a = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.getCodeTV, "field 'getCodeTV' and method 'onViewClicked'");
        target.getCodeTV = Utils.castView(view, R.id.getCodeTV, "field 'getCodeTV'", TextView.class);
        view7f09023f = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.changePhoneBtn, "field 'changePhoneBtn' and method 'onViewClicked'");
        target.changePhoneBtn = Utils.castView(view, R.id.changePhoneBtn, "field 'changePhoneBtn'", TextView.class);
        view7f09013b = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        ChangePhoneActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target first makes any later unbind call throw instead of touching fields that
        // are already null.
        this.target = null;

        target.changePhoneToolbar = null;
        target.changePhoneET = null;
        target.changePhCodeET = null;
        target.getCodeTV = null;
        target.changePhoneBtn = null;

        // Removing the listeners stops the views from referencing the activity through these
        // anonymous classes.
        view7f09013c.setOnClickListener(null);
        view7f09013c = null;
        view7f09013a.setOnClickListener(null);
        view7f09013a = null;
        view7f09023f.setOnClickListener(null);
        view7f09023f = null;
        view7f09013b.setOnClickListener(null);
        view7f09013b = null;
    }
}
