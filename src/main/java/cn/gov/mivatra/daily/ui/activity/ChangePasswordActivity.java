/*
 * Screen for changing the password. Clicking OK reads the saved user id and the two password
 * fields, sends them through the presenter, and waits under a progress dialog until the presenter
 * calls changeSuccess or changeFailed. Both callbacks close the dialog, and success also closes
 * the screen.
 */
package cn.gov.mivatra.daily.ui.activity;

import android.os.Bundle;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.gov.mivatra.R;
import cn.gov.mivatra.daily.presenter.ChangePasswordPresenter;
import cn.gov.mivatra.daily.presenter.impl.ChangePasswordPresenterImpl;
import cn.gov.mivatra.daily.ui.activity.base.BaseActivity;
import cn.gov.mivatra.daily.ui.userInterface.ChangePasswordView;
import cn.gov.mivatra.utils.CheckUtils;
import cn.gov.mivatra.utils.PreferenceUtils;

import java.util.HashMap;

public class ChangePasswordActivity extends BaseActivity implements ChangePasswordView
{
	@BindView(R.id.et_old_password)
	EditText                 et_old_password;
	@BindView(R.id.et_new_password)
	EditText                 et_new_password;
	private ChangePasswordPresenter changePasswordPresenter;
	
	@Override
	protected void onCreate (Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_change_password);
		ButterKnife.bind(this);
		// The presenter receives this activity as its view, which is how the two callbacks at the
		// end get invoked.
		changePasswordPresenter = new ChangePasswordPresenterImpl(this);
		
	}
	
	@OnClick(R.id.btn_ok)
	void changePassword(){
		// If no id was saved, the empty default is still sent as "id"; only the two password
		// fields are checked before the request.
		String userId         = PreferenceUtils.getStringPreference("my_user_id", "", this);
		String oldPassword = et_old_password.getText().toString();
		String newPassword = et_new_password.getText().toString();
		if(!CheckUtils.isEmptyStr(oldPassword)&&!CheckUtils.isEmptyStr(newPassword)){
			showDefaultDialog("正在修改密码，请稍后");
			HashMap<String,String> params = new HashMap<>();
			params.put("id",userId);
			params.put("oldpassword",oldPassword);
			params.put("password",newPassword);
			changePasswordPresenter.changePassword(params);
		}else {
			toast("旧密码或新密码不能为空");
		}
	}

	@OnClick(R.id.back)
	void back(){
		finish();
	}
	
	@Override
	public void changeSuccess () {
		toast("修改密码成功");
		dismissDefaultDialog();
		finish();
	}
	
	@Override
	public void changeFailed (String errorStr) {
		// Failure keeps the screen open with both fields still filled, so the request can be
		// retried.
		dismissDefaultDialog();
		toast(errorStr);
	}
}
