/*
 * Changes the user's cover image by passing text parameters and file parts to the model in one
 * call, with this presenter registered as the result listener. On success, the model's
 * DefenseUserBean is passed unchanged to the view's userCoverChangeSuccess. On failure, only a
 * message reaches userCoverChangeFailed. The presenter holds no state beyond the view it receives
 * and the model it creates in the constructor.
 */
package cn.gov.mivatra.online.presenter.impl;

import cn.gov.mivatra.online.bean.DefenseUserBean;
import cn.gov.mivatra.online.model.impl.UserCoverChangeModelImpl;
import cn.gov.mivatra.online.model.modelInterface.UserCoverChangeModel;
import cn.gov.mivatra.online.presenter.UserCoverChangePresenter;
import cn.gov.mivatra.online.ui.view.UserCoverChangeView;

import java.io.File;
import java.util.HashMap;

public class UserCoverChangePresenterImpl implements UserCoverChangePresenter, UserCoverChangeModelImpl.ResetCoverReCallListener{

    UserCoverChangeView userCoverChangeView;
    UserCoverChangeModel userCoverChangeModel;
    public UserCoverChangePresenterImpl(UserCoverChangeView userCoverChangeView) {
        this.userCoverChangeView = userCoverChangeView;
        this.userCoverChangeModel = new UserCoverChangeModelImpl();
    }

    @Override
    public void changeUserCover(HashMap<String, String> params,HashMap<String, File> files) {
        userCoverChangeModel.changeCover(params,files,this);
    }

    @Override
    public void resetCoverSuccess(DefenseUserBean rspObj) {
        userCoverChangeView.userCoverChangeSuccess(rspObj);
    }

    @Override
    public void resetCoverFailure(String msg) {
        userCoverChangeView.userCoverChangeFailed(msg);
    }
}
