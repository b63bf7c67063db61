/*
 * Follows the same flow as the cover change, but for the user photo. changeUserPhoto forwards form
 * parameters and a map of files to the photo model in a single request, naming this presenter as
 * the callback. resetPhotoSuccess passes the model's DefenseUserBean straight to the view, and
 * resetPhotoFailure passes the error message. Nothing is cached, so each result reaches the view
 * only through these two callbacks.
 */
package cn.gov.mivatra.online.presenter.impl;

import cn.gov.mivatra.online.bean.DefenseUserBean;
import cn.gov.mivatra.online.model.impl.UserPhotoChangeModelImpl;
import cn.gov.mivatra.online.model.modelInterface.UserPhotoChangeModel;
import cn.gov.mivatra.online.presenter.UserPhotoChangePresenter;
import cn.gov.mivatra.online.ui.view.UserPhotoChangeView;

import java.io.File;
import java.util.HashMap;

public class UserPhotoChangePresenterImpl implements UserPhotoChangePresenter, UserPhotoChangeModelImpl.ResetPhotoReCallListener {

    UserPhotoChangeView userPhotoChangeView;
    UserPhotoChangeModel userPhotoChangeModel;
    public UserPhotoChangePresenterImpl(UserPhotoChangeView userPhotoChangeView) {
        this.userPhotoChangeView = userPhotoChangeView;
        this.userPhotoChangeModel = new UserPhotoChangeModelImpl();
    }

    @Override
    public void changeUserPhoto(HashMap<String, String> params,HashMap<String, File> files) {
        userPhotoChangeModel.changePhoto(params,files,this);
    }

    @Override
    public void resetPhotoSuccess(DefenseUserBean rspObj) {
        userPhotoChangeView.userPhotoChangeSuccess(rspObj);
    }

    @Override
    public void resetPhotoFailure(String msg) {
        userPhotoChangeView.userPhotoChangeFailed(msg);
    }
}
