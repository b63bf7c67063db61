/*
 * Relays an icon-change request, made of text fields plus file parts, to an icon model that the
 * constructor creates. It listens for the model's result, so the view receives either the updated
 * UserItemBean or the failure text.
 */
package cn.gov.mivatra.daily.presenter.impl;

import cn.gov.mivatra.daily.bean.UserItemBean;
import cn.gov.mivatra.daily.model.impl.UserIconChangeModelImpl;
import cn.gov.mivatra.daily.model.modelInterface.UserIconChangeModel;
import cn.gov.mivatra.daily.presenter.UserIconChangePresenter;
import cn.gov.mivatra.daily.ui.userInterface.UserIconChangeView;

import java.io.File;
import java.util.HashMap;

public class UserIconChangePresenterImpl implements UserIconChangePresenter, UserIconChangeModelImpl.ResetIconReCallListener
{
	private UserIconChangeView     userIconChangeView;
	private UserIconChangeModel userIconChangeModel;
	
	public UserIconChangePresenterImpl(UserIconChangeView userIconChangeView){
		this.userIconChangeView = userIconChangeView;
		userIconChangeModel = new UserIconChangeModelImpl();
	}
	
	@Override
	public void changeUserIcon (HashMap<String, String> params, HashMap<String, File> fileParams) {
		// Both maps are handed on as given, and this presenter is the listener that receives the
		// result.
		userIconChangeModel.changeIcon(params,fileParams,this);
	}
	
	@Override
	public void resetIconSuccess (UserItemBean bean) {
		userIconChangeView.userIconChangeSuccess(bean);
	}
	
	@Override
	public void resetIconFailure (String errorStr) {
		userIconChangeView.userIconChangeFailed(errorStr);
	}
}
