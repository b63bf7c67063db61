/*
 * Relays a gender-change request to a gender model built in the constructor and serves as its
 * listener. resetGender therefore reports back through resetGenderSuccess or resetGenderFailure,
 * which pass the UserItemBean or the error text straight to the view.
 */
package cn.gov.mivatra.daily.presenter.impl;

import cn.gov.mivatra.daily.bean.UserItemBean;
import cn.gov.mivatra.daily.model.impl.UserGenderModelImpl;
import cn.gov.mivatra.daily.model.modelInterface.UserGenderModel;
import cn.gov.mivatra.daily.presenter.UserGenderChangePresenter;
import cn.gov.mivatra.daily.ui.userInterface.UserGenderChangeView;

import java.util.HashMap;

public class UserGenderChangePresenterImpl implements UserGenderChangePresenter, UserGenderModelImpl.ResetGenderReCallListener
{
	private UserGenderChangeView     userGenderChangeView;
	private UserGenderModel userGenderModel;
	
	public UserGenderChangePresenterImpl(UserGenderChangeView userGenderChangeView){
		this.userGenderChangeView = userGenderChangeView;
		userGenderModel = new UserGenderModelImpl();
	}
	
	@Override
	public void changeUserGender (HashMap<String, String> params) {
		// The params map goes to the model as given, and no checks happen here.
		userGenderModel.resetGender(params,this);
	}
	
	@Override
	public void resetGenderSuccess (UserItemBean bean) {
		userGenderChangeView.userGenderChangeSuccess(bean);
	}
	
	@Override
	public void resetGenderFailure (String errorStr) {
		userGenderChangeView.userGenderChangeFailed(errorStr);
	}
}
