/*
 * Forwards an area-change request from the view to a province model that the constructor creates.
 * It also acts as that model's callback, so the outcome returns to the same view: success hands
 * the returned UserItemBean to userAreaChangeView, and failure hands over the error text
 * unchanged.
 */
package cn.gov.mivatra.daily.presenter.impl;

import cn.gov.mivatra.daily.bean.UserItemBean;
import cn.gov.mivatra.daily.model.impl.UserProvinceModelImpl;
import cn.gov.mivatra.daily.model.modelInterface.UserProvinceModel;
import cn.gov.mivatra.daily.presenter.UserAreaChangePresenter;
import cn.gov.mivatra.daily.ui.userInterface.UserAreaChangeView;

import java.util.HashMap;

public class UserAreaChangePresenterImpl implements UserAreaChangePresenter, UserProvinceModelImpl.ReSetProvinceReCallListener
{
	private UserAreaChangeView     userAreaChangeView;
	private UserProvinceModel userProvinceModel;
	
	public UserAreaChangePresenterImpl(UserAreaChangeView userAreaChangeView){
		this.userAreaChangeView = userAreaChangeView;
		userProvinceModel = new UserProvinceModelImpl();
	}
	
	@Override
	public void changeUserArea (HashMap<String, String> params) {
		// Passing this as the listener makes the two callbacks below report the result of this
		// request.
		userProvinceModel.resetProvince(params,this);
	}
	
	@Override
	public void reSetProvinceSuccess (UserItemBean bean) {
		userAreaChangeView.userAreaChangeSuccess(bean);
	}
	
	@Override
	public void reSetProvinceFailure (String errorStr) {
		userAreaChangeView.userAreaChangeFailed(errorStr);
	}
}
