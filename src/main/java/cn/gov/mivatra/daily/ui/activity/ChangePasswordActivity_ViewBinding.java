/*
 * Wires ChangePasswordActivity's layout to its fields and click handlers. The constructor looks up
 * the two password inputs and the OK and back views, then attaches debouncing click listeners that
 * call changePassword and back. unbind later clears those references and listeners. Each lookup is
 * required, so construction must come after the layout is set.
 */
package cn.gov.mivatra.daily.ui.activity;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.gov.mivatra.R;

public class ChangePasswordActivity_ViewBinding implements Unbinder
{
	private ChangePasswordActivity target;
	
	/**
	 * The two View fields keep the clicked views so that unbind can detach their listeners.
	 */
	private View view2131296460;
	
	private View view2131296528;
	
	public ChangePasswordActivity_ViewBinding (ChangePasswordActivity target) {
		this(target, target.getWindow().getDecorView());
	}
	
	public ChangePasswordActivity_ViewBinding (final ChangePasswordActivity target, View source) {
		this.target = target;
		
		View view;
		target.et_old_password = Utils.findRequiredViewAsType(source, R.id.et_old_password, "field 'et_old_password'", EditText.class);
		target.et_new_password = Utils.findRequiredViewAsType(source, R.id.et_new_password, "field 'et_new_password'", EditText.class);
		view = Utils.findRequiredView(source, R.id.btn_ok, "method 'changePassword'");
		view2131296528 = view;
		view.setOnClickListener(new DebouncingOnClickListener()
		{
			@Override
			public void doClick (View p0) {
				target.changePassword();
			}
		});
		view = Utils.findRequiredView(source, R.id.back, "method 'back'");
		view2131296460 = view;
		view.setOnClickListener(new DebouncingOnClickListener()
		{
			@Override
			public void doClick (View p0) {
				target.back();
			}
		});
	}
	
	@Override
	public void unbind () {
		ChangePasswordActivity target = this.target;
		// A second unbind throws, because the first one set target to null.
		if(target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;
		
		target.et_old_password = null;
		target.et_new_password = null;
		
		view2131296528.setOnClickListener(null);
		view2131296528 = null;
		view2131296460.setOnClickListener(null);
		view2131296460 = null;
	}
}
