/*
 * Binds the personal-data editing screen's views to its activity and routes clicks from five of
 * them to one handler. The constructor looks up each view under the given root and stores three
 * TextViews and two EditTexts in the activity's fields. It also wires click listeners on the three
 * TextViews and on two views the activity does not keep as fields, and every listener calls
 * target.onViewClicked with the clicked view. unbind undoes both halves and may run only once per
 * binding.
 */
package cn.gov.mivatra.online.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.gov.mivatra.R;

public class EditPersonalDataActivity_ViewBinding implements Unbinder {
    private EditPersonalDataActivity target;

    /**
     * The clicked views are kept here, apart from the activity's fields, so unbind can detach
     * listeners even from the two click-only views the activity never holds.
     */
    private View view7f0901c3;
    private View view7f0901c0;
    private View view7f0901c2;
    private View view7f0902f4;
    private View view7f090188;

    public EditPersonalDataActivity_ViewBinding(EditPersonalDataActivity target) {
        // Uses the window's decor view as the lookup root, so any view in the activity's whole
        // window can be found.
        this(target, target.getWindow().getDecorView());
    }

    public EditPersonalDataActivity_ViewBinding(final EditPersonalDataActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws at once when the id is missing from the layout, with the quoted
        // text in its message. The same local view is then cast, remembered and given a listener
        // before the variable is reused for the next id.
        view = Utils.findRequiredView(source, R.id.defenseUserSex, "field 'defenseUserSex' and method 'onViewClicked'");
        target.defenseUserSex = Utils.castView(view, R.id.defenseUserSex, "field 'defenseUserSex'", TextView.class);
        view7f0901c3 = view;
        // ButterKnife's DebouncingOnClickListener ignores repeat clicks that come in a quick
        // burst, so a double tap reaches onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Height and weight are plain inputs that are bound as fields but get no click listener.
        target.defenseUserHeight = Utils.findRequiredViewAsType(source, R.id.defenseUserHeight, "field 'defenseUserHeight'", EditText.class);
        target.defenseUserWeight = Utils.findRequiredViewAsType(source, R.id.defenseUserWeight, "field 'defenseUserWeight'", EditText.class);
        view = Utils.findRequiredView(source, R.id.defenseUserBirthday, "field 'defenseUserBirthday' and method 'onViewClicked'");
        target.defenseUserBirthday = Utils.castView(view, R.id.defenseUserBirthday, "field 'defenseUserBirthday'", TextView.class);
        view7f0901c0 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.defenseUserSchool, "field 'defenseUserSchool' and method 'onViewClicked'");
        target.defenseUserSchool = Utils.castView(view, R.id.defenseUserSchool, "field 'defenseUserSchool'", TextView.class);
        view7f0901c2 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Bound only for its click; the activity gets no field for this view or for completeEdit.
        view = Utils.findRequiredView(source, R.id.jumpPersonalDataPage, "method 'onViewClicked'");
        view7f0902f4 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.completeEdit, "method 'onViewClicked'");
        view7f090188 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        EditPersonalDataActivity target = this.target;
        // Clearing this.target first makes a second unbind call throw instead of touching the
        // views twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.defenseUserSex = null;
        target.defenseUserHeight = null;
        target.defenseUserWeight = null;
        target.defenseUserBirthday = null;
        target.defenseUserSchool = null;

        // Listeners are removed so the views no longer call back into the activity after
        // unbinding.
        view7f0901c3.setOnClickListener(null);
        view7f0901c3 = null;
        view7f0901c0.setOnClickListener(null);
        view7f0901c0 = null;
        view7f0901c2.setOnClickListener(null);
        view7f0901c2 = null;
        view7f0902f4.setOnClickListener(null);
        view7f0902f4 = null;
        view7f090188.setOnClickListener(null);
        view7f090188 = null;
    }
}
