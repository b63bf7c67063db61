/*
 * Connects AddPhoneNumberActivity to its layout. It looks up five required views by id, stores
 * three of them in the activity's fields, and sends clicks on all five to onViewClicked. Each view
 * is also kept in a field of its own, so unbind can remove its listener and clear the activity's
 * fields. unbind works only once.
 */
package cn.gov.mivatra.online.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.gov.mivatra.R;

public class AddPhoneNumberActivity_ViewBinding implements Unbinder {
    private AddPhoneNumberActivity target;

    private View view7f0903db;
    private View view7f0903d5;
    private View view7f0903d6;
    private View view7f0900a3;
    private View view7f0903a9;

    /**
     * Searches from the window's decor view, so it must run after setContentView has set the
     * layout.
     */
    public AddPhoneNumberActivity_ViewBinding(AddPhoneNumberActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public AddPhoneNumberActivity_ViewBinding(final AddPhoneNumberActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView fails with the message text if the layout lacks this id, so layout and
        // activity ids must match.
        view = Utils.findRequiredView(source, R.id.phoneNumber, "field 'phoneNumber' and method 'onViewClicked'");
        target.phoneNumber = Utils.castView(view, R.id.phoneNumber, "field 'phoneNumber'", EditText.class);
        view7f0903db = view;
        // The debouncing listener drops rapid repeat clicks before forwarding the view to
        // onViewClicked.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.phoneCode, "field 'phoneCode' and method 'onViewClicked'");
        target.phoneCode = Utils.castView(view, R.id.phoneCode, "field 'phoneCode'", EditText.class);
        view7f0903d5 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.phoneGetCode, "field 'phoneGetCode' and method 'onViewClicked'");
        target.phoneGetCode = Utils.castView(view, R.id.phoneGetCode, "field 'phoneGetCode'", TextView.class);
        view7f0903d6 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The back arrow and next-step button get listeners only; the activity has no field for
        // them.
        view = Utils.findRequiredView(source, R.id.addPhoneBack, "method 'onViewClicked'");
        view7f0900a3 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.nextStep, "method 'onViewClicked'");
        view7f0903a9 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        AddPhoneNumberActivity target = this.target;
        // A second call throws, because target was cleared by the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.phoneNumber = null;
        target.phoneCode = null;
        target.phoneGetCode = null;

        view7f0903db.setOnClickListener(null);
        view7f0903db = null;
        view7f0903d5.setOnClickListener(null);
        view7f0903d5 = null;
        view7f0903d6.setOnClickListener(null);
        view7f0903d6 = null;
        view7f0900a3.setOnClickListener(null);
        view7f0900a3 = null;
        view7f0903a9.setOnClickListener(null);
        view7f0903a9 = null;
    }
}
