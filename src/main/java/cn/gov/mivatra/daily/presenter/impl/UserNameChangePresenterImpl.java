/*
 * Relays a name-change request to a name model built in the constructor and registers itself as
 * that model's listener. reSetNameSuccess and reSetNameFailure then pass the updated UserItemBean
 * or the error text back to the view that created the presenter.
 */
package cn.gov.mivatra.daily.presenter.impl;

import cn.gov.mivatra.daily.bean.UserItemBean;
import cn.gov.mivatra.daily.model.impl.UserNameModelImpl;
import cn.gov.mivatra.daily.model.modelInterface.UserNameModel;
import cn.gov.mivatra.daily.presenter.UserNameChangePresenter;
import cn.gov.mivatra.daily.ui.userInterface.UserNameChangeView;

import java.util.HashMap;

public class UserNameChangePresenterImpl implements UserNameChangePresenter, UserNameModelImpl.ReSetNameReCallListener
{
	private UserNameChangeView userNameChangeView;
	private UserNameModel      userNameModel;
	
	public UserNameChangePresenterImpl(UserNameChangeView userNameChangeView){
		this.userNameChangeView = userNameChangeView;
		userNameModel = new UserNameModelImpl();
	}
	
	@Override
	public void changeUserName (HashMap<String, String> params) {
		// No validation happens here, so the view must supply complete params.
		userNameModel.resetName(params,this);
	}
	
	@Override
	public void reSetNameSuccess (UserItemBean bean) {
		userNameChangeView.userNameChangeSuccess(bean);
	}
	
	@Override
	public void reSetNameFailure (String errorStr) {
		userNameChangeView.userNameChangeFailed(errorStr);
	}
}
